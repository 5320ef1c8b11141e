/*
 * Holds a single FastOutSlowInInterpolator built once in a static block. AnimatedHolder gives this
 * same instance to every animation it creates.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public abstract class Interpolators
{
	public static final FastOutSlowInInterpolator interpolator;

    static {
        new LinearInterpolator();
        interpolator = new FastOutSlowInInterpolator();
        new DecelerateInterpolator();
    }
}
