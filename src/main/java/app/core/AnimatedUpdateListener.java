/*
 * Moves one view along with a ValueAnimator, in one of two ways picked by mode.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

import com.welrovan.theme.store.livewallpaper.gardelia.DownloadProgressButton;

public final class AnimatedUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode, extent;
    public final View view;

    public AnimatedUpdateListener(View view, int extent, int mode) {
        this.mode = mode;
        this.view = view;
        this.extent = extent;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Mode 0 reads Integer values and treats extent as the full height; any other mode reads
        // Float values and treats extent as an index into the button's dot scales.
        switch(this.mode) {
            case 0: {
                int height = (Integer)animator.getAnimatedValue();
                View view = this.view;
                view.getLayoutParams().height = height;
                // Alpha follows height as a fraction of extent: with extent 200, a value of 50
                // gives 0.25.
                view.setAlpha((float)height / this.extent);
                view.requestLayout();
                break;
            }
            default: {
                DownloadProgressButton progressButton = (DownloadProgressButton)this.view;
                progressButton.dotRadiusScales[this.extent] = (Float)animator.getAnimatedValue();
                progressButton.postInvalidate();
            }
        }
    }
}
