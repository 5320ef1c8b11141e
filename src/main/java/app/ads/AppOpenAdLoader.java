/*
 * Load callback for the bean's primary app-open slot. It stores a loaded ad or marks the load
 * failed, and it updates the daily fill counters. It logs the request time once, and only while
 * the bean's enabled flag is set.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Objects;

import ad.manager.AdConfig;
import app.util2.Constants;
import analytics.AnalyticsLogger;

public final class AppOpenAdLoader extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdMobBean bean;

    public AppOpenAdLoader(AdMobBean bean) {
        this.bean = bean;
    }

    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        this.bean.loadState = "fail";

        error.getMessage();
        Objects.toString(error.getCause());

        error.getCode();

        int N = Constants.DEFAULT_VALUE;
        AdConfig.incrementPrefCounter(AdConfig.application, "daily_req_ad_no_filled");

        // Logs "-1" as the time of a failed request, then clears enabled so that only the first
        // outcome after enabled is set gets logged.
        if (this.bean.requestTime > 0L && this.bean.enabled) {
            AnalyticsLogger.logParam(AdConfig.application, "openapp_ad_req_time", "-1");
            this.bean.enabled = false;
        }

    }

    public final void onAdLoaded(AppOpenAd ad) {
        super.onAdLoaded(ad);
        this.bean.appOpenAd = ad;

        long now = System.currentTimeMillis();
        if (this.bean.requestTime > 0L && this.bean.enabled) {
            long req = this.bean.requestTime;
            // Elapsed request time in seconds, rounded up
            int timeS = (int) ((now - req) / 1000L + ((now - req) % 1000L > 0L ? 1L : 0L));
            // Example of the rounding: 2500 ms elapsed gives 2 + 1 = 3 s, while exactly 2000 ms
            // gives 2 s.
            AnalyticsLogger.logParam(AdConfig.application, "openapp_ad_req_time", timeS + "");
            this.bean.requestTime = -1L;
            this.bean.enabled = false;
        }

        // onAdFilled sets loadState to "suc", stamps filledTime and counts the fill.
        this.bean.onAdFilled();
    }
}
