package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.facebook.ads.ActionRunnable;

/**
 * Missing from the first commit, written from com.facebook.ads.ActionRunnable kind 6 (its frame step,
 * {@link #updater}): a drawable whose {@link #progress} runs from 0 to 1 over {@link #duration} ms from
 * {@link #startTime}; it fades in as it runs.
 */
public class AnimatedDrawable extends Drawable {
    public long startTime;
    public long duration = 300L;
    public float progress;
    public boolean running;
    public final Runnable updater = new ActionRunnable(this, 6);
    private final Drawable content;

    public AnimatedDrawable(Drawable content) {
        this.content = content;
    }

    @Override
    public void draw(Canvas canvas) {
        content.setBounds(getBounds());
        // Maps progress 0..1 to alpha 0..255, so 0.5 gives 127. A progress outside 0..1 is not
        // clamped here.
        content.setAlpha((int) (255 * progress));
        content.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        // An alpha set from outside is overwritten by the next draw.
        content.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        content.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, since the fade draws the content partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
