/*
 * Facebook Audience Network interstitial provider. preload and loadAd each pass a chain of gates
 * before creating an InterstitialAd with this object as its listener: Facebook installed, stored
 * package name matching, daily limits, request interval, AdConfig.isAdAllowed and fallback. The
 * SDK then calls back here. onAdLoaded and onAdsLoaded, inherited from AdProvider, go to
 * onAdFilled; errors set "fail" and count a no-fill; impressions count a show. Dismissal destroys
 * the ad and posts a fresh loadAd two seconds later, and loadState and requestTime link the two
 * paths.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdsManager;

import ad.manager.AdConfig;
import remote.AdIntervalConfig;
import app.util2.Constants;
import analytics.AnalyticsLogger;

public final class FbInterstitialAd extends AdProvider implements InterstitialAdListener, NativeAdsManager.Listener {
    // -1 = not checked yet, 0 = not installed, 1 = installed
    public static int fbInstalledState = -1;
    public InterstitialAd interstitialAd;

    /**
     * Checks the package manager once per process and caches the answer in fbInstalledState.
     * getPackageInfo throws when the package is absent, and the catch turns that into 0.
     */
    public static boolean isFacebookInstalled(Context context) {
        if (fbInstalledState == -1) {
            PackageManager packageManager = context.getPackageManager();

            try {
                if (packageManager.getPackageInfo("com.facebook.katana", 0) != null) {
                    fbInstalledState = 1;
                } else {
                    fbInstalledState = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                fbInstalledState = 0;
            }
        }

        // After the first call the state is 0 or 1, so any value other than 0 reports installed.
        if (fbInstalledState == 0) {
            int N = Constants.DEFAULT_VALUE;
            return false;
        } else {
            return true;
        }
    }

    /**
     * With a fallback, the answer comes wholly from it. Otherwise only an "interstitial" type
     * whose ad has finished loading counts as ready.
     */
    public final boolean isReady() {
        if (this.fallback != null) {
            return this.fallback.isReady();
        } else {
            this.toString();

            int N = Constants.DEFAULT_VALUE;

            if (!this.adType.equals("interstitial")) {
                return false;
            } else {
                return this.interstitialAd != null && this.interstitialAd.isAdLoaded();
            }
        }
    }

    /**
     * Follows the same rule as isReady and returns the loaded InterstitialAd or null.
     */
    public final Object getAd() {
        if (this.fallback != null) {
            return this.fallback.getAd();
        } else {
            this.toString();

            int N = Constants.DEFAULT_VALUE;

            if (this.adType.equals("interstitial")) {
                if (this.interstitialAd != null && this.interstitialAd.isAdLoaded()) {
                    return this.interstitialAd;
                }
            }

            return null;
        }
    }

    /**
     * Speculative load. Unlike loadAd, it delegates to the fallback instead of stopping and does
     * not check connectivity. It also replaces a filled ad once isExpired reports it as more than
     * an hour old.
     */
    public final void preload(Context context) {
        if (!isFacebookInstalled(context)) {
            int N = Constants.DEFAULT_VALUE;
        } else {
            SharedPreferences preferences = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
            // The stored package name must equal this app's own, otherwise nothing is loaded.
            String pkg = (!preferences.contains("pkg_name")) ? "" : preferences.getString("pkg_name", "");
            String packageName = context.getPackageName();

            if (!TextUtils.equals(pkg, packageName)) {
                return;
            }

            int clickAd = AdConfig.getPrefCounter(context, "daily_click_ad");
            int N = AdConfig.getPrefCounter(context, "daily_show_ad");
            int day = AdConfig.getPrefCounter(context, "daily_req_ad_filled");
            int month = AdConfig.getPrefCounter(context, "daily_req_ad_no_filled");

            // Stops only when all three limits are exceeded at once. With limits of 20, 5 and 2,
            // counts of 21 requests, 6 shows and 3 clicks stop it, but 21, 6 and 2 do not.
            if (day + month > AdConfig.maxRequests && N > AdConfig.maxShows && clickAd > AdConfig.maxClicks) {
                return;
            }

            long hour = AdIntervalConfig.getIntervalSeconds(context);
            // The interval is in seconds, as in loadAd: 30 gives 30000 ms.
            long minute = hour * 1000L;

            // Rate limit against the last request: with a 30 s interval and a request made 10 s
            // ago, 10000 < 30000, so it returns.
            if (System.currentTimeMillis() - this.requestTime < minute) {
                return;
            }

            if (!AdConfig.isAdAllowed(context)) {
                return;
            }

            if (this.fallback != null) {
                this.fallback.preload(context);
                return;
            }

            super.preload(context);

            if (!TextUtils.equals(this.adType, "interstitial")) {
                return;
            }

            // && binds tighter than ||, so a "suc" ad is replaced only when expired, and a
            // "loading" ad never triggers a second request.
            if (this.interstitialAd == null || TextUtils.equals(this.loadState, "fail") || TextUtils.equals(this.loadState, "none") || TextUtils.equals(this.loadState, "suc") && this.isExpired()) {
                this.interstitialAd = new InterstitialAd(context, this.placementId);
                this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(this).build());
                // Marking "loading" and stamping requestTime hold off duplicate requests until a
                // callback changes the state or the interval passes.
                this.loadState = "loading";
                this.requestTime = System.currentTimeMillis();
            }
        }

    }

    /**
     * Explicit load. On every call with a context, it logs whether Facebook is installed and
     * whether the network is connected. It then loads only when both hold and the same gates as
     * preload pass, checked in a different order.
     */
    public final void loadAd(Context context) {
        if (context == null) {
            return;
        }

        boolean isFacebookInstalled = isFacebookInstalled(context);
        boolean isConnected = AnalyticsLogger.isConnected();
        if (isFacebookInstalled) {
            AnalyticsLogger.logParam(context, "newad_fb_request_fb_para", "hasfb");
        } else {
            int N = Constants.DEFAULT_VALUE;
            AnalyticsLogger.logParam(context, "newad_fb_request_fb_para", "nofb");
        }

        AnalyticsLogger.logParam(context, "newad_fb_request_conn_para", isConnected ? "hasconn" : "noconn");
        if (isFacebookInstalled && isConnected) {
            long interval = AdIntervalConfig.getIntervalSeconds(context) * 1000L;
            if (System.currentTimeMillis() - this.requestTime < interval) {
                return;
            }

            SharedPreferences preferences = context.getSharedPreferences("damixgg_pref", 0);
            String pkg = (!preferences.contains("pkg_name")) ? "" : preferences.getString("pkg_name", "");
            String packageName = context.getPackageName();


            if (!TextUtils.equals(pkg, packageName)) {
                return;
            }

            // With a fallback, this provider loads nothing and, unlike preload, does not pass the
            // call on.
            if (this.fallback != null) {
                return;
            }

            int clickAd = AdConfig.getPrefCounter(context, "daily_click_ad");
            int showAd = AdConfig.getPrefCounter(context, "daily_show_ad");
            int day = AdConfig.getPrefCounter(context, "daily_req_ad_filled");
            int month = AdConfig.getPrefCounter(context, "daily_req_ad_no_filled");

            if (day + month > AdConfig.maxRequests && showAd > AdConfig.maxShows && clickAd > AdConfig.maxClicks) {
                return;
            }

            if (!AdConfig.isAdAllowed(context)) {
                return;
            }

            this.toString();

            int N = Constants.DEFAULT_VALUE;

            if (!TextUtils.equals(this.adType, "interstitial")) {
                return;
            }

            // There is no expiry clause here, so a "suc" or "loading" ad is left in place.
            if (this.interstitialAd == null || TextUtils.equals(this.loadState, "fail") || TextUtils.equals(this.loadState, "none")) {
                this.interstitialAd = new InterstitialAd(context, this.placementId);
                this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(this).build());
                this.requestTime = System.currentTimeMillis();
                this.loadState = "loading";
            }
        }

    }

    /**
     * Each click counts toward the daily click limit that the load gates check.
     */
    public final void onAdClicked(Ad ad) {
        AdConfig.incrementPrefCounter(AdConfig.application, "daily_click_ad");
    }

    /**
     * NativeAdsManager error path: counts a no-fill and marks the load failed.
     */
    public final void onAdError(AdError error) {
        error.getErrorMessage();

        this.toString();

        int N = Constants.DEFAULT_VALUE;
        AdConfig.incrementPrefCounter(AdConfig.application, "daily_req_ad_no_filled");
        this.loadState = "fail";
    }

    /**
     * The no-fill is counted even when no ad object is held, but the state changes only when one
     * is.
     */
    public final void onError(Ad ad, AdError error) {
        AdConfig.incrementPrefCounter(AdConfig.application, "daily_req_ad_no_filled");

        if (this.interstitialAd != null) {
            this.interstitialAd = null;
            this.loadState = "fail";

            error.getErrorCode();
            error.getErrorMessage();

            this.toString();

            int N = Constants.DEFAULT_VALUE;
        }

    }

    /**
     * Frees the shown ad and resets to "none" so that the reload posted below passes loadAd's
     * state check. The close listener is notified but kept.
     */
    public final void onInterstitialDismissed(Ad ad) {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd = null;
            this.loadState = "none";
        }

        if (this.closeListener != null) {
            this.closeListener.onAdClosed();
        }

        AdConfig.getInstance(AdConfig.application);
        // Reloads two seconds later through AdLoadTask mode 1, so loadAd's exceptions are not
        // swallowed.
        AdConfig.handler.postDelayed(new AdLoadTask(this, AdConfig.application, 1), 2000L);

        this.toString();

        int N = Constants.DEFAULT_VALUE;
    }

    public final void onInterstitialDisplayed(Ad ad) {

        this.toString();

        int N = Constants.DEFAULT_VALUE;
    }

    /**
     * Resetting requestTime to -1 removes the last-request time that the interval check compares
     * against before the reload posted on dismissal.
     */
    public final void onLoggingImpression(Ad ad) {
        this.requestTime = -1L;
        AdConfig.incrementPrefCounter(AdConfig.application, "daily_show_ad");
    }
}
