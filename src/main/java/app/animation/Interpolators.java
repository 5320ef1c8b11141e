package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class Interpolators
{
	/**
	 * Shared by every state animation that AnimatedHolder builds; assigned once when the class
	 * initializes.
	 */
	public static final AnimationInterpolator interpolator;

    static {
        new LinearInterpolator();
        interpolator = new AnimationInterpolator();
        new DecelerateInterpolator();
    }
}
