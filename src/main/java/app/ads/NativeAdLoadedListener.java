/*
 * Records each loaded native ad on the bean through onAdFilled and puts it at the front of
 * nativeAds, so the newest comes first.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdMobBean bean;

    public NativeAdLoadedListener(AdMobBean bean) {
        this.bean = bean;
    }

    public final void onNativeAdLoaded(NativeAd ad) {
        this.bean.onAdFilled();
        this.bean.nativeAds.addFirst(ad);
    }
}
