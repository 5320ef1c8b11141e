/*
 * Keeps the animations registered for one view, the view itself (weakly), and the animation
 * currently running. One shared ClearAnimationListener is attached to every added animation and
 * resets currentAnimation when that animation ends.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class AnimationStateTracker
{

    public final ArrayList<AnimationEntry> entries;

    public final ClearAnimationListener listener;

    /**
     * Set to null by the listener once the animation it names ends.
     */
    public Animation currentAnimation = null;

    public WeakReference<View> viewRef;

    public AnimationStateTracker()
    {
        this.entries = new ArrayList<>();
        this.listener = new ClearAnimationListener(this);
    }

	/**
	 * Setting the listener replaces any listener already on baseAnimation, and entries keep the
	 * order in which animations are added.
	 */
	public final void addAnimation(int[] states, StateAnimation baseAnimation)
    {
        AnimationEntry entry = new AnimationEntry(baseAnimation);
        baseAnimation.setAnimationListener(listener);
        this.entries.add(entry);
    }



}
