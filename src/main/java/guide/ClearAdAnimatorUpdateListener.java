/*
 * Drives one of two views from a float animator, chosen by mode. Mode 0 scales a
 * GuideSetDefaultView's indicator evenly. Any other mode sets a ClearAdCircle's sweep angle and
 * redraws it. The target passed in must match its mode, or the cast fails.
 */
package guide;

import android.animation.ValueAnimator;
import android.view.View;

import com.gn8.ad.ClearAdCircle;
import com.liblauncher.launcherguide.GuideSetDefaultView;

public final class ClearAdAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final View target;

    public ClearAdAnimatorUpdateListener(int mode, View target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0:
                // The animator must produce Float values; any other type throws ClassCastException
                // here.
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                GuideSetDefaultView guideSetDefaultView = (GuideSetDefaultView) this.target;
                guideSetDefaultView.indicatorView.setScaleX(floatValue);
                guideSetDefaultView.indicatorView.setScaleY(floatValue);
                break;
            default:
                float angle = (Float) valueAnimator.getAnimatedValue();
                ClearAdCircle clearAdCircle = (ClearAdCircle) this.target;
                clearAdCircle.sweepAngle = angle;
                // invalidate makes the circle redraw with the new angle on the next frame.
                clearAdCircle.invalidate();

                // The comparison is exact: the circle's own animator is cancelled only when a
                // frame lands on exactly 0.0f, such as the end value of a run down to zero.
                if (angle == 0.0f) {
                    clearAdCircle.animator.cancel();
                }
                break;
        }
    }
}
