/*
 * Brackets one run of the guide animation. At start it resets the indicator to no translation and
 * normal scale, and it restores the scroll-off and default foreground drawables, so each run
 * begins from the same state. At end it posts a TaskRunnable on the guide view to run one second
 * later. Cancel and repeat do nothing.
 */
package guide;

import android.animation.Animator;

import com.liblauncher.launcherguide.GuideSetDefaultView;

import app.freestyle.TaskRunnable;

import launcher.launcher.note.R;

public final class GuideShowAnimatorListener implements Animator.AnimatorListener {
    public final GuideSetDefaultView guideView;
    public GuideShowAnimatorListener(GuideSetDefaultView guideSetDefaultView) {
        this.guideView = guideSetDefaultView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // postDelayed runs it on the view's UI thread after 1000 ms. Cancelling an Animator also
        // calls onAnimationEnd, so a cancelled run posts it too.
        TaskRunnable taskRunnable = new TaskRunnable(this, 6);
        this.guideView.postDelayed(taskRunnable, 1000L);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        GuideSetDefaultView guideSetDefaultView = this.guideView;
        guideSetDefaultView.indicatorView.setTranslationX(0.0f);
        guideSetDefaultView.indicatorView.setTranslationY(0.0f);
        guideSetDefaultView.indicatorView.setScaleY(1.0f);
        guideSetDefaultView.indicatorView.setScaleX(1.0f);
        guideSetDefaultView.scrollView.setBackgroundResource(R.drawable.guide_set_default_desktop_scroll_off);
        guideSetDefaultView.foregroundView.setBackgroundResource(R.drawable.guide_set_default_desktop_foreground);
    }
}
