/*
 * Sets a view's final visibility state when an animation ends.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final boolean show;
    public final View target;

    public VisibilityAnimatorListener(RecyclerView recyclerView, boolean show) {
        this.show = show;
        this.target = recyclerView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Showing leaves the visibility untouched and sets alpha to 1; hiding sets GONE and alpha
        // to 0, so a view to be shown must already be visible.
        float alpha = 1F;
        if(!show) {
            target.setVisibility(View.GONE);
            alpha = 0.0f;
        }
        target.setAlpha(alpha);
    }
}
