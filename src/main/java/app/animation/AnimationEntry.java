/*
 * Pairs a tracker with one animation it has registered, stored as a plain Animation.
 */
package app.animation;

import android.view.animation.Animation;

public final class AnimationEntry
{
    public final Animation animation;

    public AnimationEntry(StateAnimation baseAnimation)
    {
        this.animation = baseAnimation;
    }
}
