/*
 * Load callback for the bean's rewarded interstitial. A failure sets "fail" and counts a no-fill.
 * A success stores the ad in rewardedInterstitialAd, attaches appOpenFullScreenCallback and calls
 * onAdFilled.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.Objects;

import ad.manager.AdConfig;
import app.util2.Constants;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final AdMobBean bean;

    public RewardedInterstitialLoadCallback(AdMobBean bean) {
        this.bean = bean;
    }

    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        this.bean.loadState = "fail";

        error.getMessage();
        Objects.toString(error.getCause());

        error.getCode();

        this.bean.toString();

        int N = Constants.DEFAULT_VALUE;
        // The no-fill count, under the same key, adds to the request total that FbInterstitialAd's
        // load gates compare with AdConfig.maxRequests.
        AdConfig.incrementPrefCounter(AdConfig.application, "daily_req_ad_no_filled");
    }

    public final void onAdLoaded(RewardedInterstitialAd ad) {
        super.onAdLoaded(ad);
        this.bean.rewardedInterstitialAd = ad;
        ad.setFullScreenContentCallback(this.bean.appOpenFullScreenCallback);
        this.bean.onAdFilled();
    }
}
