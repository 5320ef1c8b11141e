package anim;

import android.view.View;

/**
 * A view faded in or out by an animator whose listener (TransformAnimatorListener kind 1, the guide's
 * ModeAnimatorListener mode 1) shows it, hides it and keeps {@link #animating} (missing from the first commit).
 */
public class AnimatedHolder {
    public final View view;
    /**
     * The animator's listener sets and clears this; the view stays fixed.
     */
    public boolean animating;

    public AnimatedHolder(View view) {
        this.view = view;
    }
}
