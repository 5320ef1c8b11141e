/*
 * Listens to animations for one of two targets, chosen by kind. Kind 0 targets a
 * TransformSetImageView, whose animator field is cleared when the animation ends. Kind 1 targets
 * an AnimatedHolder: start marks it animating and shows its view on a hardware layer, and cancel
 * and end clear the flag. Because the platform calls onAnimationEnd after onAnimationCancel, a
 * cancelled kind 1 animation also ends with its view hidden.
 */
package app.store.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welrovan.theme.store.TransformSetImageView;

import anim.AnimatedHolder;

public final class TransformAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public TransformAnimatorListener(Object obj, int index) {
        // kind must match the type of obj, or the casts below throw ClassCastException.
        this.kind = index;
        this.target = obj;
    }

    @Override  // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 1:
                ((AnimatedHolder) this.target).animating = false;
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                ((TransformSetImageView) this.target).animator = null;
                break;
            default:
                // Every kind other than 0 is treated as an AnimatedHolder here.
                AnimatedHolder view = (AnimatedHolder) this.target;
                view.animating = false;
                view.view.setVisibility(View.GONE);
                // The software layer releases the hardware layer that was only needed while the
                // view was moving.
                view.view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 1:
                AnimatedHolder view = (AnimatedHolder) this.target;
                view.animating = true;
                view.view.setVisibility(View.VISIBLE);
                // A hardware layer lets the view be redrawn from a cached layer on each frame.
                view.view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
