/*
 * Full-screen callback for rewarded ads that reports dismissal to the bean's close listener.
 * Showing and show failures change no bean state.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedFullScreenCallback extends FullScreenContentCallback {
    public final AdMobBean bean;

    public RewardedFullScreenCallback(AdMobBean bean) {
        this.bean = bean;
    }

    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AdCloseListener closeListener = this.bean.closeListener;
        // Unlike the interstitial callbacks, this keeps the listener and posts no reload.
        if (closeListener != null) {
            closeListener.onAdClosed();
        }

    }

    public final void onAdFailedToShowFullScreenContent(AdError error) {
        super.onAdFailedToShowFullScreenContent(error);
    }

    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        AdCloseListener closeListener = this.bean.closeListener;
    }
}
