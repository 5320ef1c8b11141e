/*
 * Moves the guide's scroll view vertically to the animated value. Past a threshold, the indicator
 * follows it at a fixed offset.
 */
package guide;

import android.animation.ValueAnimator;

import com.liblauncher.launcherguide.GuideSetDefaultView;

public final class GuideTranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float threshold;
    public final float offset;
    public final GuideSetDefaultView view;

    public GuideTranslateUpdateListener(GuideSetDefaultView view, float threshold, float offset) {
        this.view = view;
        this.threshold = threshold;
        this.offset = offset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        GuideSetDefaultView guideSetDefaultView = this.view;
        guideSetDefaultView.scrollView.setTranslationY(value);
        // The test is strictly greater. With threshold 50 and offset 10, a value of 80 puts the
        // indicator at 90, while 50 or less leaves it where the last qualifying frame put it.
        if (value > threshold) {
            guideSetDefaultView.indicatorView.setTranslationY(offset + value);
        }
    }
}
