/*
 * Load callback for the bean's rewarded ad. It sets rewardedAd and loadState directly and attaches
 * the bean's backgroundCallback for full-screen events.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdMobBean bean;

    public RewardedLoadCallback(AdMobBean bean) {
        this.bean = bean;
    }

    public final void onAdFailedToLoad(LoadAdError error) {
        error.getMessage();
        this.bean.rewardedAd = null;
        this.bean.loadState = "fail";
    }

    public final void onAdLoaded(RewardedAd ad) {
        this.bean.rewardedAd = ad;
        // "suc" is set here without onAdFilled, so filledTime and the daily filled counter stay
        // unchanged.
        this.bean.loadState = "suc";
        ad.setFullScreenContentCallback(this.bean.backgroundCallback);
    }
}
