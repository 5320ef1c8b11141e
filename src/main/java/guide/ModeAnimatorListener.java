/*
 * Handles animation start and end for two kinds of target, picked by mode. In mode 1, the
 * AnimatedHolder's view is made visible and given a hardware layer at start, then switched to a
 * software layer at end. In mode 0, nothing happens at start, and the GuideSetDefaultView's
 * foreground moves to its second drawable at end.
 */
package guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.liblauncher.launcherguide.GuideSetDefaultView;

import launcher.launcher.note.R;

import anim.AnimatedHolder;

public final class ModeAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;

    public ModeAnimatorListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 1: {
                AnimatedHolder animatedHolder = (AnimatedHolder) this.target;
                // 0 is View.VISIBLE, and layer type 2 is View.LAYER_TYPE_HARDWARE, so the view
                // renders into a hardware layer while it animates.
                animatedHolder.view.setVisibility(0);
                animatedHolder.view.setLayerType(2, null);
                break;
            }
            default:
                super.onAnimationStart(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                super.onAnimationEnd(animator);
                ((GuideSetDefaultView) this.target).foregroundView.setBackgroundResource(R.drawable.guide_set_default_desktop_foreground2);
                break;
            default:
                super.onAnimationEnd(animator);
                ((AnimatedHolder) this.target).view.setLayerType(1, null);
                break;
        }
    }
}
