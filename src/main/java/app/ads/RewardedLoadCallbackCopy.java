/*
 * Same handling as RewardedLoadCallback. A failed load empties rewardedAd and marks "fail" without
 * touching the daily counters; a loaded ad is stored and given the bean's backgroundCallback.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallbackCopy extends RewardedAdLoadCallback {
    public final AdMobBean bean;

    public RewardedLoadCallbackCopy(AdMobBean bean) {
        this.bean = bean;
    }

    public final void onAdFailedToLoad(LoadAdError error) {
        error.getMessage();
        this.bean.rewardedAd = null;
        this.bean.loadState = "fail";
    }

    public final void onAdLoaded(RewardedAd ad) {
        this.bean.rewardedAd = ad;
        // filledTime is not stamped here, so the bean's isExpired result does not change on this
        // load.
        this.bean.loadState = "suc";
        ad.setFullScreenContentCallback(this.bean.backgroundCallback);
    }
}
