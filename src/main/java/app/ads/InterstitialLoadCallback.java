/*
 * Load callback for the bean's AdMob interstitial. A failure sets "fail" and counts a no-fill. A
 * success stores the ad, attaches the bean's appOpenFullScreenCallback and records the fill.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

import ad.manager.AdConfig;
import app.util2.Constants;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdMobBean bean;

    public InterstitialLoadCallback(AdMobBean bean) {
        this.bean = bean;
    }

    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        this.bean.loadState = "fail";

        error.getDomain();
        error.getMessage();
        Objects.toString(error.getCause());
        error.getCode();

        this.bean.toString();

        int N = Constants.DEFAULT_VALUE;
        AdConfig.incrementPrefCounter(AdConfig.application, "daily_req_ad_no_filled");
    }

    public final void onAdLoaded(InterstitialAd ad) {
        super.onAdLoaded(ad);
        this.bean.interstitialAd = ad;
        // The callback is attached before onAdFilled, so it is in place by the time the bean
        // reports the ad as filled.
        ad.setFullScreenContentCallback(this.bean.appOpenFullScreenCallback);
        this.bean.onAdFilled();
    }
}
