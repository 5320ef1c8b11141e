/*
 * Applies a float animator's value to a view in one of three ways, picked by mode. Mode 0 scales a
 * GuideSetDefaultView indicator on both axes, and mode 1 moves that indicator horizontally. Any
 * other mode recomputes a DownloadProgressButton's displayProgress from its progress. The target
 * must be the type its mode expects.
 */
package guide;

import android.animation.ValueAnimator;
import android.view.View;

import app.helper.CommonUtils;

import com.welrovan.theme.store.livewallpaper.gardelia.DownloadProgressButton;
import com.liblauncher.launcherguide.GuideSetDefaultView;

public final class GuideModeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final View target;

    public GuideModeUpdateListener(int mode, View target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                GuideSetDefaultView guideSetDefaultView = (GuideSetDefaultView) target;
                guideSetDefaultView.indicatorView.setScaleX(floatValue);
                guideSetDefaultView.indicatorView.setScaleY(floatValue);
                return;
            case 1:
                // The value is an absolute X translation that replaces the previous one rather
                // than adding to it.
                float translation = ((Float) valueAnimator.getAnimatedValue());
                GuideSetDefaultView guideView = (GuideSetDefaultView) target;
                guideView.indicatorView.setTranslationX(translation);
                return;
            default:
                // Here the animated value is a fraction. It is passed to CommonUtils.scaleOffset
                // with the stored progress and the currently shown progress, and the result
                // becomes the new displayProgress. invalidate then redraws the button with it.
                float fraction = ((Float) valueAnimator.getAnimatedValue());
                DownloadProgressButton button = (DownloadProgressButton) target;
                float targetProgress = button.progress;
                float currentProgress = button.displayProgress;
                button.displayProgress = CommonUtils.scaleOffset(targetProgress, currentProgress, fraction, currentProgress);
                button.invalidate();
        }

    }
}
