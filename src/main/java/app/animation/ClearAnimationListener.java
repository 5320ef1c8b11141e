/*
 * Animation listener that clears its tracker's currentAnimation when an animation finishes. The
 * start and repeat callbacks do nothing.
 */
package app.animation;

import android.view.animation.Animation;

public final class ClearAnimationListener implements Animation.AnimationListener
{
	public final AnimationStateTracker tracker;

	public ClearAnimationListener(AnimationStateTracker tracker)
	{
		this.tracker = tracker;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		AnimationStateTracker tracker = this.tracker;
		// The identity check stops an older animation that ends late from clearing a newer current
		// animation.
		if (tracker.currentAnimation == animation)
			tracker.currentAnimation = null;
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{

	}

	@Override
	public final void onAnimationStart(Animation animation)
	{

	}
}
