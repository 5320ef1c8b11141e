/*
 * Copies each animation frame's value into one slot of the button's dot offset array, chosen by
 * index, and requests a redraw that may be posted from any thread.
 */
package gardelia;

import android.animation.ValueAnimator;

import com.welrovan.theme.store.livewallpaper.gardelia.DownloadProgressButton;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DownloadProgressButton button;
    public final int index;

    public ProgressUpdateListener(DownloadProgressButton button, int index) {
        this.button = button;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        DownloadProgressButton btn = button;
        float[] fArr = btn.dotOffsets;
        // The animator must produce Float values; any other type fails this cast.
        float addAlpha = (float) animation.getAnimatedValue();
        fArr[index] = addAlpha;
        button.postInvalidate();
    }
}
