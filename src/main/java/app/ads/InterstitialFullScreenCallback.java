/*
 * Full-screen callback whose behaviour depends on the bean's adType. Showing drops every held ad,
 * raises the static AdMobBean.skipShow for interstitials and counts the show. Dismissal lowers
 * skipShow, notifies and clears the close listener, and reloads only the app-open and
 * rewarded-interstitial types.
 */
package app.ads;

import android.text.TextUtils;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Objects;

import ad.manager.AdConfig;
import app.util2.Constants;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final AdMobBean bean;

    public InterstitialFullScreenCallback(AdMobBean bean) {
        this.bean = bean;
    }

    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();

        Objects.toString(this.bean.closeListener);

        if (this.bean.closeListener != null) {
            this.bean.closeListener.onAdClosed();
        }

        if (TextUtils.equals("interstitial", this.bean.adType)) {
            AdMobBean.skipShow = false;
        }

        this.bean.closeListener = null;
        // Only "app_open" and "reward_interstitial" take the else branch and get a reload after
        // two seconds. "interstitial" is not reloaded here.
        if (!TextUtils.equals(this.bean.adType, "app_open") && !TextUtils.equals(this.bean.adType, "reward_interstitial")) {
        } else {
            AdConfig.getInstance(AdConfig.application);
            AdConfig.handler.postDelayed(new AdLoadTask(this.bean, AdConfig.application, 1), 2000L);
        }
    }

    public final void onAdFailedToShowFullScreenContent(AdError error) {
        super.onAdFailedToShowFullScreenContent(error);

        String scene = this.bean.scene;

        Objects.toString(error);

        int N = Constants.DEFAULT_VALUE;
        this.bean.loadState = "none";
    }

    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();

        String scene = this.bean.scene;

        int N = Constants.DEFAULT_VALUE;

        // All three ad slots are cleared, whichever format was shown, so none of them is offered
        // again.
        this.bean.interstitialAd = null;
        this.bean.rewardedInterstitialAd = null;
        this.bean.appOpenAd = null;
        if (TextUtils.equals("interstitial", this.bean.adType)) {
            // skipShow is static, so it stays true for every bean until an interstitial is
            // dismissed.
            AdMobBean.skipShow = true;
        }

        this.bean.loadState = "none";
        this.bean.requestTime = -1L;
        AdConfig.incrementPrefCounter(AdConfig.application, "daily_show_ad");
    }
}
