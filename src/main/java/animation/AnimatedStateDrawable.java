package animation;

import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * A drawable that fades from one state to the next over duration ms, frame by frame
 * (app.freestyle.TaskRunnable kind 8 is its updater): progress 0 shows the old state, 1 the target.
 */
public abstract class AnimatedStateDrawable extends Drawable {
    /**
     * The time the fade began, which progress is measured from.
     */
    public long startTime;
    /**
     * Milliseconds as a float, so elapsed / duration gives a fraction without integer division.
     */
    public float duration = 200f;
    public int targetState;
    public boolean running;
    /**
     * Linear unless replaced, so progress follows elapsed time directly.
     */
    public Interpolator interpolator = new LinearInterpolator();
    /** Posted for each frame while running. */
    public Runnable updater;

    /** Draws the way to targetState as far as progress (0 to 1). */
    public abstract void applyProgress(float progress, int targetState);
}
