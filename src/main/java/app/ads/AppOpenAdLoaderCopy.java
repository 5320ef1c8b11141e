/*
 * Load callback for the bean's second app-open slot. It mirrors the primary loader but writes
 * appOpenSecondAd, appOpenSecondStatus and appOpenLoadTime. Its one-time request-time log is gated
 * on shownTime and autoLoad rather than requestTime and enabled. Both loaders report to the same
 * analytics key.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Objects;

import ad.manager.AdConfig;
import app.util2.Constants;
import analytics.AnalyticsLogger;

public final class AppOpenAdLoaderCopy extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdMobBean bean;

    public AppOpenAdLoaderCopy(AdMobBean bean) {
        this.bean = bean;
    }

    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        this.bean.appOpenSecondStatus = "fail";

        error.getMessage();
        Objects.toString(error.getCause());

        error.getCode();

        int N = Constants.DEFAULT_VALUE;
        AdConfig.incrementPrefCounter(AdConfig.application, "daily_req_ad_no_filled");

        // Clearing autoLoad after logging keeps later outcomes from logging again.
        if (this.bean.shownTime > 0L && this.bean.autoLoad) {
            AnalyticsLogger.logParam(AdConfig.application, "openapp_ad_req_time", "-1");
            this.bean.autoLoad = false;
        }

    }

    public final void onAdLoaded(AppOpenAd ad) {
        super.onAdLoaded(ad);
        this.bean.appOpenSecondAd = ad;
        this.bean.appOpenSecondStatus = "suc";
        this.bean.appOpenLoadTime = System.currentTimeMillis();

        int N = Constants.DEFAULT_VALUE;
        long now = System.currentTimeMillis();
        if (this.bean.shownTime > 0L && this.bean.autoLoad) {
            // Seconds since shownTime, rounded up: 1001 ms gives 1 + 1 = 2.
            int timeS = (int) ((now - this.bean.shownTime) / 1000L + ((now - this.bean.shownTime) % 1000L > 0L ? 1L : 0L));
            AnalyticsLogger.logParam(AdConfig.application, "openapp_ad_req_time", timeS + "");
            this.bean.shownTime = -1L;
            this.bean.autoLoad = false;
        }

        // Also updates the shared loadState and filledTime through onAdFilled, not only the second
        // slot's status.
        this.bean.onAdFilled();
    }
}
