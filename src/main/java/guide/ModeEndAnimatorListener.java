/*
 * On animation end, mode 0 sets a GuideSetDefaultView's foreground to its third drawable. Any
 * other mode treats the target as a FadeController: it clears the controller's animating flag and,
 * unless the controller is paused, calls finishFade.
 */
package guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.liblauncher.launcherguide.GuideSetDefaultView;

import launcher.launcher.note.R;

import fade.FadeController;

public final class ModeEndAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;

    public ModeEndAnimatorListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                super.onAnimationEnd(animator);
                ((GuideSetDefaultView) this.target).foregroundView.setBackgroundResource(R.drawable.guide_set_default_desktop_foreground3);
                break;
            default:
                FadeController fadeController = (FadeController) this.target;
                // The flag is cleared before the paused check, so a paused controller is still
                // marked as no longer animating.
                fadeController.animating = false;
                if (!fadeController.paused) {
                    fadeController.finishFade();
                    break;
                }
        }
    }
}
