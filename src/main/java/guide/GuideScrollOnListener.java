/*
 * When the animation ends, sets the guide's scroll view background to the "scroll on" drawable. It
 * is the counterpart of the "scroll off" drawable that GuideShowAnimatorListener sets at animation
 * start.
 */
package guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.liblauncher.launcherguide.GuideSetDefaultView;

import launcher.launcher.note.R;

public final class GuideScrollOnListener extends AnimatorListenerAdapter {
    public final GuideSetDefaultView view;
    public GuideScrollOnListener(GuideSetDefaultView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.view.scrollView.setBackgroundResource(R.drawable.guide_set_default_desktop_scroll_on);
    }
}
