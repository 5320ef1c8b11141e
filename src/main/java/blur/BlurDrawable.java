/*
 * Keeps a mutable ARGB_8888 copy of the source bitmap and always draws that copy, stretched over
 * its bounds. updateBlur runs the script from the source's allocation into the copy's allocation
 * and then copies the pixels back into the copy. If creating the script or the allocations throws,
 * blurScript is null, so updateBlur does nothing and the unblurred copy is drawn.
 */
package blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * A picture blurred by blurScript at settings.radius, drawn over its bounds.
 */
public class BlurDrawable extends Drawable implements BlurListener {
    /** How much it blurs (1 to 25). */
    public static class Settings {
        public float radius = 25f;
    }

    public final Settings settings = new Settings();
    public final Bitmap source;
    public final ScriptIntrinsicBlur blurScript;
    private final Allocation input;
    private final Allocation output;
    private final Bitmap blurred;

    public BlurDrawable(android.renderscript.RenderScript renderScript, Bitmap source) {
        this.source = source;
        // Until the first updateBlur this copy holds the source's pixels unchanged, and it must be
        // mutable so that the output allocation can be written back into it.
        blurred = source.copy(Bitmap.Config.ARGB_8888, true);
        ScriptIntrinsicBlur script = null;
        Allocation in = null;
        Allocation out = null;
        try {
            script = ScriptIntrinsicBlur.create(renderScript, android.renderscript.Element.U8_4(renderScript));
            in = Allocation.createFromBitmap(renderScript, source);
            out = Allocation.createFromBitmap(renderScript, blurred);
        } catch (RuntimeException e) {
            // no RenderScript here: the picture shows unblurred
            script = null;
        }
        blurScript = script;
        input = in;
        output = out;
    }

    @Override
    public void updateBlur() {
        // blurScript is null only when setup failed in the constructor.
        if (blurScript != null) {
            blurScript.setInput(input);
            blurScript.forEach(output);
            // The blurred pixels sit in the allocation until they are copied here, and draw reads
            // only the bitmap.
            output.copyTo(blurred);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // A null source rectangle draws the whole bitmap scaled to the bounds.
        canvas.drawBitmap(blurred, null, getBounds(), null);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
