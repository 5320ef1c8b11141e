package app.ripple;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import app.core.UiTaskRunnable;

/**
 * Missing from the first commit, written from its frame step (app.core.UiTaskRunnable kind 7, {@link #updater}): a
 * touch ripple, a circle of {@link #rippleColor} spreading from {@link #center} to {@link #maxRadius} while it fades
 * in (states -1 and 0, then 2 when {@link #pendingState} is 1, else 4), and fading out again from state 4.
 * Nothing in the first commit shows one.
 */
public class AnimatedIndicator extends Drawable implements Animatable {
    public int state = 0;
    public int pendingState;
    public final PointF center = new PointF();
    /**
     * The colour's own alpha (0x33, 51) is used only by the fill rect; the circle takes
     * rippleAlpha instead.
     */
    public int rippleColor = 0x33000000;
    public int rippleDuration = 300;
    public int fadeDuration = 200;
    public long startTime;
    public float maxRadius;
    public float rippleAlpha;
    public float fillProgress;
    public final TimeInterpolator inInterpolator = new AccelerateDecelerateInterpolator();
    public final TimeInterpolator outInterpolator = new DecelerateInterpolator();
    public final UiTaskRunnable updater = new UiTaskRunnable(this, 7);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean running;

    public void setRipple(float x, float y, float radius) {
        center.set(x, y);
        this.radius = radius;
    }

    /**
     * States 0 and 2 stop the frame loop; any other state leaves it as it is, so only start() runs
     * it.
     */
    public void setState(int state) {
        this.state = state;
        if (state == 0 || state == 2) {
            stop();
        }
    }

    @Override
    public void start() {
        running = true;
        // First frame about 16 ms ahead, one frame at 60 Hz; without a callback set on this
        // drawable, nothing is scheduled.
        scheduleSelf(updater, SystemClock.uptimeMillis() + 16L);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(updater);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(rippleColor);
        // Replaces the colour's alpha: rippleAlpha 0.5 gives 127, whatever rippleColor's alpha is.
        paint.setAlpha((int) (255 * rippleAlpha));
        canvas.drawCircle(center.x, center.y, radius, paint);
        if (fillProgress > 0f) {
            // Half the colour's alpha scaled by fillProgress: 0x33 (51) at fillProgress 1 gives
            // 25.
            paint.setAlpha((int) (Color.alpha(rippleColor) * fillProgress / 2));
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent, since the circle covers only part of the bounds.
        return PixelFormat.TRANSLUCENT;
    }
}
