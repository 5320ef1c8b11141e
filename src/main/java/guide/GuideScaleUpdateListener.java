/*
 * Scales a GuideSetDefaultView's indicator by the same factor on both axes on each frame, so a
 * value of 1.0 shows it at normal size and 0.5 at half size.
 */
package guide;

import android.animation.ValueAnimator;

import com.liblauncher.launcherguide.GuideSetDefaultView;

public final class GuideScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final GuideSetDefaultView view;

    public GuideScaleUpdateListener(GuideSetDefaultView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Casting the Object value to float unboxes a Float; any other value type throws
        // ClassCastException.
        float scale = ((float) valueAnimator.getAnimatedValue());
        GuideSetDefaultView guideSetDefaultView = this.view;
        guideSetDefaultView.indicatorView.setScaleX(scale);
        guideSetDefaultView.indicatorView.setScaleY(scale);
    }
}
