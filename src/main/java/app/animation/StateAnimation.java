/*
 * Base Animation for the state animations. It stores the AnimatedHolder it was built for and
 * overrides applyTransformation and reset.
 */
package app.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public abstract class StateAnimation extends Animation
{
	public final AnimatedHolder state;

	public StateAnimation(AnimatedHolder holder)
	{
		super();
		this.state = holder;
	}

	@Override
	public final void applyTransformation(float interpolatedTime, Transformation transformation)
	{
		state.getClass();
		throw null;
	}

	@Override
	public final void reset()
	{
		super.reset();

		state.getClass();
		throw null;
	}
}
