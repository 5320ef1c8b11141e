/*
 * Builds the animations for a view's pressed, focused and default states. The constructor reads
 * the platform short animation time, creates an AnimationStateTracker and points it at the view
 * through a weak reference. It then registers a FadeInAnimation for pressed+enabled, a second
 * FadeInAnimation for focused+enabled and a FadeOutAnimation for the empty state set. All three
 * use the shared fast-out-slow-in interpolator and the same duration, and each gets the tracker's
 * listener as it is added.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class AnimatedHolder
{
	public static final int[] PRESSED_ENABLED_STATE_SET;
	public static final int[] FOCUSED_ENABLED_STATE_SET;
	/**
	 * An array with no states, paired with the FadeOutAnimation registered last.
	 */
	public static final int[] EMPTY_STATE_SET;

	static
	{
		PRESSED_ENABLED_STATE_SET = new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled};
		FOCUSED_ENABLED_STATE_SET = new int[] {android.R.attr.state_focused, android.R.attr.state_enabled};
		EMPTY_STATE_SET           = new int[] {};
	}

	public final View view;

	public final AnimationStateTracker tracker;

	public final int duration;

	public boolean enabled;

	public AnimatedHolder(View view)
	{
		this.view = view;
		// Read from android.R.integer.config_shortAnimTime, so all three animations share one
		// platform-defined length in milliseconds.
		this.duration = view.getResources().getInteger(android.R.integer.config_shortAnimTime);
		this.tracker = new AnimationStateTracker();
		View trackedView = tracker.viewRef == null ? null : tracker.viewRef.get();
		if (trackedView != view)
		{
			// Detach from the previously tracked view and stop its tracked animations
			if (trackedView != null)
			{
				Reference<View> viewRef = this.tracker.viewRef;
				View currentView = viewRef == null ? null : viewRef.get();
				for (AnimationEntry entry : tracker.entries)
				{
					final Animation animation = entry.animation;
					if (currentView.getAnimation() == animation)
						currentView.clearAnimation();
				}
				this.tracker.viewRef = null;
				this.tracker.currentAnimation = null;
			}
			// The view is held weakly so the tracker does not keep it alive.
			this.tracker.viewRef = new WeakReference<View>(view);
		}

		// Each animation receives this holder before it is fully built, so it must not rely on
		// fields set later in this constructor.
		FadeInAnimation pressedAnimation = new FadeInAnimation(this);
		pressedAnimation.setInterpolator(Interpolators.interpolator);
		pressedAnimation.setDuration(duration);
		tracker.addAnimation(PRESSED_ENABLED_STATE_SET, pressedAnimation);

		FadeInAnimation focusedAnimation = new FadeInAnimation(this);
		focusedAnimation.setInterpolator(Interpolators.interpolator);
		focusedAnimation.setDuration(duration);
		tracker.addAnimation(FOCUSED_ENABLED_STATE_SET, focusedAnimation);

		FadeOutAnimation emptyAnimation = new FadeOutAnimation(this);
		emptyAnimation.setInterpolator(Interpolators.interpolator);
		emptyAnimation.setDuration(duration);
		tracker.addAnimation(EMPTY_STATE_SET, emptyAnimation);
	}
}
