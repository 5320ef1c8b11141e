/*
 * On each frame, adds the animated value to the indicator's current X and Y translations, so the
 * movement builds up along a diagonal.
 */
package guide;

import android.animation.ValueAnimator;

import com.liblauncher.launcherguide.GuideSetDefaultView;

public final class GuideTranslateOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final GuideSetDefaultView view;
    public GuideTranslateOffsetListener(GuideSetDefaultView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        GuideSetDefaultView view = this.view;
        float translationX = view.indicatorView.getTranslationX();
        float translationY = view.indicatorView.getTranslationY();
        // Because values are added rather than assigned, the total shift depends on the frame
        // count: frames giving 2, 4 and 6 move the indicator 12 on each axis.
        float floatValue = (float) valueAnimator.getAnimatedValue();
        view.indicatorView.setTranslationX(translationX + floatValue);
        view.indicatorView.setTranslationY(translationY + floatValue);
    }
}
