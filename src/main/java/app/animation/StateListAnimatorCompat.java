/*
 * AnimatedHolder for a view that also loads the platform fast_out_slow_in interpolator once the
 * base setup is done.
 */
package app.animation;

import android.view.View;
import android.view.animation.AnimationUtils;

public final class StateListAnimatorCompat extends AnimatedHolder
{
	public StateListAnimatorCompat(View view)
	{
		super(view);
		// In edit mode, such as a layout preview, the constructor stops after the base setup.
		if (view.isInEditMode())
			return;

		AnimationUtils.loadInterpolator(view.getContext(), android.R.interpolator.fast_out_slow_in);
	}
}
