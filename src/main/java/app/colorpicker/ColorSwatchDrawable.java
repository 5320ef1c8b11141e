/*
 * Draws a color swatch as a circle fitted to the drawable's bounds. A repeating checkerboard is
 * drawn first when the color is not fully opaque, then a thin ring, then a circle filled with the
 * color on top.
 */
package app.colorpicker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import launcher.launcher.note.R;

public final class ColorSwatchDrawable extends Drawable {
    
    public Paint checkerPaint = null;
    public int color;
    public Paint highlightPaint = null;
    public final Paint borderPaint = new Paint();
    
    /**
     * The resource must decode to a BitmapDrawable, or the cast fails. Its bitmap is tiled in both
     * directions to form the checkerboard.
     */
    public ColorSwatchDrawable(Resources resources, int color) {
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        Bitmap bitmap = ((BitmapDrawable) resources.getDrawable(R.drawable.colorpicker_item_alpha)).getBitmap();
        Paint paint = new Paint();
        checkerPaint = paint;
        checkerPaint.setAntiAlias(true);
        checkerPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        // The stroke width is two density units, for example 6 px at density 3. The default fill
        // style is kept, so this width only sets how far the filled circle is inset.
        paint2.setStrokeWidth(resources.getDisplayMetrics().density * 2f);
        paint2.setColor(color);
        highlightPaint = paint2;
        this.color = color;
        highlightPaint.setColor(color);
        invalidateSelf();
    }
    
    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int centerX = bounds.centerX();
        int centerY = bounds.centerY();
        // The radius is half the shorter side, so a 100x80 bounds gives a circle of radius 40 at
        // (50, 40).
        int min = Math.min(bounds.width(), bounds.height()) / 2;
        if (Color.alpha(this.color) < 255) {
            // The checkerboard is inset by 0.6 px so it stays inside the ring drawn next.
            canvas.drawCircle((float) centerX, (float) centerY, ((float) min) - 0.6f, checkerPaint);
        }
        // borderPaint never gets a color, so the ring uses Paint's default color and a hairline
        // stroke.
        canvas.drawCircle((float) centerX, (float) centerY, (float) min, borderPaint);
        if (highlightPaint != null) {
            // The fill is inset by half the stroke width. At density 2, for example, the width is
            // 4 and the radius is 40 - 2 = 38.
            canvas.drawCircle((float) centerX, (float) centerY, ((float) min) - (highlightPaint.getStrokeWidth() / 2f), highlightPaint);
        }
    }
    
    @Override
    public final int getOpacity() {
        // Reported as translucent because the corners outside the circle are transparent and the
        // color may carry alpha.
        return PixelFormat.TRANSLUCENT;
    }
    
    @Override
    public final boolean isStateful() {
        // The drawable reports itself as stateful, but onStateChange returns false, so state
        // changes never cause a redraw.
        return true;
    }
    
    @Override
    public final boolean onStateChange(int[] iArr) {
        return false;
    }
    
    /**
     * Only the ring and the checkerboard take the alpha and the color filter below. The filled
     * circle keeps its own paint settings.
     */
    @Override
    public final void setAlpha(int i) {
        borderPaint.setAlpha(i);
        checkerPaint.setAlpha(i);
    }
    
    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        borderPaint.setColorFilter(colorFilter);
        checkerPaint.setColorFilter(colorFilter);
    }
}
