/*
 * Wraps one Google Mobile Ads unit, either interstitial, rewarded interstitial, rewarded, native
 * or app-open, chosen by the adType passed to setAdType, behind the AdProvider load/ready/get
 * contract. preload and loadAd gate each request on daily counters, an ad-allowed check and a
 * minimum interval, then start a load keyed by loadState ("none", "loading", "suc", "fail") and
 * stamp requestTime. The shared callback objects built in the constructor receive the results. For
 * app-open, setAdType also hooks activity and process lifecycles: activities are tracked in
 * currentActivity, onStop records the stop time and screen-off state, and onStart tries
 * showAppOpenAd, which can use a primary or a second unit.
 */
package com.da.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.Objects;

import app.ads.AdProvider;
import app.ads.AdMobLoadTask;
import app.ads.RewardedLoadCallback;
import app.ads.RewardedFullScreenCallback;
import app.ads.RewardedLoadCallbackCopy;
import app.ads.InterstitialFullScreenCallback;
import app.ads.InterstitialLoadCallback;
import app.ads.RewardedInterstitialLoadCallback;
import app.ads.AppOpenAdLoader;
import app.ads.AppOpenFullScreenCallback;
import app.ads.AppOpenAdLoaderCopy;
import app.ads.NativeAdLoadedListener;
import app.ads.BannerAdListener;

import app.util2.Constants;
import app.util2.FileUtils;

import analytics.AnalyticsLogger;
import ad.manager.AdConfig;
import remote.AdIntervalConfig;

/**
 * When a fallback provider is set, isReady and getAd delegate to it, and preload and loadAd do
 * nothing.
 */
public class AdMobBean extends AdProvider implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static final boolean DEBUG = FileUtils.ALWAYS_ON;

    /**
     * Host activity for app-open shows, updated on every started or resumed activity; it stays
     * null until the first activity starts.
     */
    public Activity currentActivity;
    public InterstitialAd interstitialAd;
    public RewardedInterstitialAd rewardedInterstitialAd;
    public AppOpenAd appOpenAd;
    public AppOpenAd appOpenSecondAd;

    /**
     * Queue of native ads; getAd hands them out oldest first and removes each one it returns.
     */
    public final LinkedList nativeAds;

    public long appOpenLoadTime;
    /**
     * Load state of the second app-open unit, kept apart from loadState, which tracks the primary
     * unit; it uses the same "none"/"loading"/"suc"/"fail" values.
     */
    public String appOpenSecondStatus;
    public static boolean skipShow = false;
    public boolean enabled;
    public boolean autoLoad;
    /**
     * The callbacks are created once, each holding this instance, and are reused for every request
     * of their kind, so later loads report into the same object.
     */
    public final InterstitialFullScreenCallback appOpenFullScreenCallback;
    public final InterstitialLoadCallback interstitialLoadCallback;
    public final RewardedInterstitialLoadCallback rewardedInterstitialLoadCallback;
    public final AppOpenAdLoader appOpenLoadCallback;
    public final AppOpenFullScreenCallback appOpenSecondFullScreenCallback;
    public final AppOpenAdLoaderCopy appOpenSecondLoadCallback;
    public AdLoader nativeAdLoader;
    public RewardedAd rewardedAd;
    public final NativeAdLoadedListener nativeAdLoadCallback;

    public final BannerAdListener nativeAdListener;
    public final RewardedFullScreenCallback backgroundCallback;

    public AdMobBean() {
        nativeAds = new LinkedList();

        appOpenSecondStatus = "none";
        this.enabled = true;
        this.autoLoad = true;
        this.appOpenFullScreenCallback = new InterstitialFullScreenCallback(this);
        this.interstitialLoadCallback = new InterstitialLoadCallback(this);
        this.rewardedInterstitialLoadCallback = new RewardedInterstitialLoadCallback(this);
        this.appOpenLoadCallback = new AppOpenAdLoader(this);
        this.appOpenSecondFullScreenCallback = new AppOpenFullScreenCallback(this);
        this.appOpenSecondLoadCallback = new AppOpenAdLoaderCopy(this);
        this.nativeAdLoadCallback = new NativeAdLoadedListener(this);
        this.nativeAdListener = new BannerAdListener(this);
        this.backgroundCallback = new RewardedFullScreenCallback(this);
    }

    @Override
    public final boolean isReady() {
        if (!DEBUG) return false;

        if (this.fallback != null) {
            return this.fallback.isReady();
        }
        toString();
        int apiVal = Constants.DEFAULT_VALUE;
        // Any loaded interstitial, rewarded interstitial, native batch or rewarded ad counts as
        // ready while loadState is "suc", whatever adType is; only app-open has its own
        // expiry-aware check.
        if (this.interstitialAd != null && TextUtils.equals(this.loadState, "suc")) return true;

        if (this.rewardedInterstitialAd != null && TextUtils.equals(this.loadState, "suc")) return true;

        if (TextUtils.equals(this.loadState, "suc") && AnalyticsLogger.hasItems(this.nativeAds)) {
            return true;
        }
        if ((this.rewardedAd != null) && (TextUtils.equals(this.loadState, "suc"))) {
            return true;
        }
        if (TextUtils.equals("app_open", this.adType)) return this.isAppOpenReady();

        return false;
    }

    @Override
    public final Object getAd() {
        if (!DEBUG) return null;

        if (this.fallback != null) {
            return this.fallback.getAd();
        }
        toString();
        int apiVal = Constants.DEFAULT_VALUE;
        // Only interstitial and native hand out an object here; other types return null even when
        // loaded.
        if (TextUtils.equals(this.adType, "interstitial") && this.interstitialAd != null) {
            return this.interstitialAd;
        }
        if (TextUtils.equals(this.adType, "native") && AnalyticsLogger.hasItems(this.nativeAds)) {
            // Consumes the ad: a batch of 3 answers at most three getAd calls before the queue is
            // empty and native preload requests again.
            return this.nativeAds.removeFirst();
        }
        return null;
    }

    @Override
    public final void preload(Context context) {
        // The superclass preload runs before the DEBUG and fallback checks, so it still runs when
        // this method returns early.
        super.preload(context);
        if (!DEBUG) return;

        if (this.fallback != null) {
            return;
        }
        // A thread without a Looper cannot take the SDK callbacks, so the request is skipped
        // there.
        if (Looper.myLooper() == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        int dailyClicks = AdConfig.getPrefCounter(appContext, "daily_click_ad");
        int dailyShows = AdConfig.getPrefCounter(appContext, "daily_show_ad");
        int dailyRequests = AdConfig.getPrefCounter(appContext, "daily_req_ad_filled");
        int dailyUnfilled = AdConfig.getPrefCounter(appContext, "daily_req_ad_no_filled");
        // Stop only once request, show and click limits are all exceeded
        if (((dailyRequests + dailyUnfilled) > AdConfig.maxRequests) && (dailyShows > AdConfig.maxShows) && (dailyClicks > AdConfig.maxClicks)) {
            return;
        }
        if (!AdConfig.isAdAllowed(appContext)) {
            return;
        }
        // The interval is configured in seconds; for example, 30 becomes 30000 ms and is compared
        // with the millisecond timestamps below.
        long intervalMs = AdIntervalConfig.getIntervalSeconds(appContext) * 1000L;

        if (TextUtils.equals(this.adType, "app_open")) {
            // App-open is held back only when both the primary request time and shownTime, which
            // the second-unit request stamps in loadAd, fall inside the interval; one recent and
            // one old stamp lets it through.
            if (System.currentTimeMillis() - this.requestTime < intervalMs && System.currentTimeMillis() - this.shownTime < intervalMs) {
                return;
            }
        } else {
            if (System.currentTimeMillis() - this.requestTime < intervalMs) {
                return;
            }
        }

        if (!TextUtils.equals(this.adType, "interstitial")) {

            if (TextUtils.equals(this.adType, "reward_interstitial")) {
                // A rewarded interstitial is requested only from "fail", "none" or an expired
                // "suc"; "loading" or a fresh "suc" returns, which avoids duplicate requests.
                if ((!TextUtils.equals(this.loadState, "fail"))
                        && (!TextUtils.equals(this.loadState, "none"))
                        && (!TextUtils.equals(this.loadState, "suc") || !isExpired())) {
                    return;
                }
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedInterstitialAd.load(appContext, this.placementId, adRequest, this.rewardedInterstitialLoadCallback);
            } else if (TextUtils.equals(this.adType, "native")) {
                // Native reloads on failure, first use, expiry, a missing loader, or an empty
                // queue whose loader is idle; a loader still loading with an empty queue is left
                // alone.
                if ((TextUtils.equals(this.loadState, "fail"))
                        || (TextUtils.equals(this.loadState, "none"))
                        || ((TextUtils.equals(this.loadState, "suc")) && isExpired())
                        || (this.nativeAdLoader == null)
                        || ((this.nativeAds.size() == 0) && !this.nativeAdLoader.isLoading())) {
                    toString();
                    this.nativeAdLoader = new AdLoader.Builder(appContext, this.placementId)
                            .forNativeAd(this.nativeAdLoadCallback)
                            .withAdListener(this.nativeAdListener)
                            .withNativeAdOptions(new NativeAdOptions.Builder()
                                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                                    .build())
                            .build();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Asks for 3 native ads in one request; the shared nativeAdLoadCallback and
                    // nativeAdListener receive them.
                    this.nativeAdLoader.loadAds(adRequest, 3);
                } else {
                    return;
                }
            } else {
                // Rewarded sets "loading" and requestTime itself and returns, so it skips the
                // common stamping below; preload passes RewardedLoadCallbackCopy where loadAd
                // passes RewardedLoadCallback.
                if ((TextUtils.equals(this.adType, "reward")) && ((this.rewardedAd == null)
                        || (TextUtils.equals(this.loadState, "fail"))
                        || (TextUtils.equals(this.loadState, "none")) || (TextUtils.equals(this.loadState, "suc") && isExpired()))) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    toString();
                    this.loadState = "loading";
                    this.requestTime = System.currentTimeMillis();
                    RewardedAd.load(appContext, this.placementId, adRequest, new RewardedLoadCallbackCopy(this));
                }
                return;
            }
            // Reached only after the rewarded interstitial or native request above; it marks the
            // request in flight so later calls in the interval or in "loading" skip it.
            this.loadState = "loading";
            this.requestTime = System.currentTimeMillis();
        } else {
            // Interstitial loads under the same fail/none/expired rule, and the state changes to
            // "loading" only when a request is sent.
            if ((TextUtils.equals(this.loadState, "fail"))
                    || (TextUtils.equals(this.loadState, "none"))
                    || ((TextUtils.equals(this.loadState, "suc")) && isExpired())) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(appContext, this.placementId, adRequest, this.interstitialLoadCallback);
                this.requestTime = System.currentTimeMillis();
                this.loadState = "loading";
            }
        }
    }

    @Override
    public final void setAdType(String adType) {
        this.adType = adType;
        // App-open needs activity tracking and process start/stop events, so only that type
        // registers for them; registering it twice would add this observer twice.
        if (TextUtils.equals(adType, "app_open")) {
            AdConfig.application.registerActivityLifecycleCallbacks(this);
            // Observers on ProcessLifecycleOwner's lifecycle must be added on the main thread, so
            // the call is posted through AdConfig.handler rather than made inline.
            AdConfig.handler.post(() -> ProcessLifecycleOwner.get().getLifecycle().addObserver(this));
        }
    }

    @Override
    public final void loadAd(Context context) {
        if (!DEBUG) return;

        if (this.fallback != null) {
            return;
        }
        if (Looper.myLooper() == null) {
            return;
        }

        Context appContext = context.getApplicationContext();
        int dailyClicks = AdConfig.getPrefCounter(appContext, "daily_click_ad");
        int dailyShows = AdConfig.getPrefCounter(appContext, "daily_show_ad");
        int dailyRequests = AdConfig.getPrefCounter(appContext, "daily_req_ad_filled");

        int dailyUnfilled = AdConfig.getPrefCounter(appContext, "daily_req_ad_no_filled");


        if (((dailyRequests + dailyUnfilled) > AdConfig.maxRequests) && (dailyShows > AdConfig.maxShows) && (dailyClicks > AdConfig.maxClicks)) {
            return;
        }


        long intervalMs = AdIntervalConfig.getIntervalSeconds(appContext) * 1000L;
        if (TextUtils.equals(this.adType, "app_open")) {
            if (System.currentTimeMillis() - this.requestTime < intervalMs && System.currentTimeMillis() - this.shownTime < intervalMs) {
                return;
            }
        } else {
            if (System.currentTimeMillis() - this.requestTime < intervalMs) {
                return;
            }
        }

        if (!AdConfig.isAdAllowed(appContext)) {
            return;
        }

        toString();
        int apiVal = Constants.DEFAULT_VALUE;

        if (!TextUtils.equals(this.adType, "interstitial")) {

            if (TextUtils.equals(this.adType, "reward_interstitial")) {
                if ((!TextUtils.equals(this.loadState, "fail"))
                        && (!TextUtils.equals(this.loadState, "none"))
                        && (!TextUtils.equals(this.loadState, "suc") || !isExpired())) {
                    return;
                }
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedInterstitialAd.load(appContext, this.placementId, adRequest, this.rewardedInterstitialLoadCallback);
            } else if (TextUtils.equals(this.adType, "app_open")) {
                // The primary unit needs the interval to have fully passed since requestTime and a
                // fail/none/expired state. Example: with a 30 s interval, a request 10 s ago is
                // skipped here, while the second unit below can still load if shownTime is 40 s
                // old.
                if (System.currentTimeMillis() - this.requestTime > intervalMs && ((TextUtils.equals(this.loadState, "fail")) || (TextUtils.equals(this.loadState, "none")) || ((TextUtils.equals(this.loadState, "suc")) && isExpired()))) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    try {
                        // The state goes to "loading" only after load returns without throwing; on
                        // an exception the state is reset to "none" so the next call retries, and
                        // the error is reported to MobclickAgent.
                        AppOpenAd.load(appContext, this.placementId, adRequest, 1, this.appOpenLoadCallback);
                        this.loadState = "loading";
                        this.requestTime = System.currentTimeMillis();

                    } catch (Exception e) {
                        e.toString();
                        this.loadState = "none";
                        MobclickAgent.reportError(appContext, e);
                    }
                }
                // Second app-open unit, only when one is configured
                if (!TextUtils.isEmpty(this.label) && !TextUtils.equals("0", this.label) && System.currentTimeMillis() - this.shownTime > intervalMs && ((TextUtils.equals(this.appOpenSecondStatus, "fail")) || (TextUtils.equals(this.appOpenSecondStatus, "none")) || ((TextUtils.equals(this.appOpenSecondStatus, "suc")) && isAppOpenExpired()))) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    try {
                        AppOpenAd.load(appContext, this.label, adRequest, 1, this.appOpenSecondLoadCallback);
                        this.appOpenSecondStatus = "loading";
                        // shownTime is stamped when the second unit is requested, and this
                        // timestamp feeds both interval checks for app-open.
                        this.shownTime = System.currentTimeMillis();
                    } catch (Exception e) {
                        e.toString();
                        this.appOpenSecondStatus = "none";
                        MobclickAgent.reportError(appContext, e);
                    }
                }
                // App-open returns here, so the common stamping after the branch never overwrites
                // the states set above.
                return;
            } else if (TextUtils.equals(this.adType, "native")) {
                if ((TextUtils.equals(this.loadState, "fail"))
                        || (TextUtils.equals(this.loadState, "none"))
                        || ((TextUtils.equals(this.loadState, "suc")) && isExpired())
                        || (this.nativeAdLoader == null)
                        || ((this.nativeAds.size() == 0) && !this.nativeAdLoader.isLoading())) {
                    toString();
                    this.nativeAdLoader = new AdLoader.Builder(appContext, this.placementId)
                            .forNativeAd(this.nativeAdLoadCallback)
                            .withAdListener(this.nativeAdListener)
                            .withNativeAdOptions(new NativeAdOptions.Builder()
                                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                                    .build())
                            .build();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    this.nativeAdLoader.loadAds(adRequest, 3);
                } else {
                    return;
                }
            } else {
                if ((TextUtils.equals(this.adType, "reward")) && ((this.rewardedAd == null)
                        || (TextUtils.equals(this.loadState, "fail"))
                        || (TextUtils.equals(this.loadState, "none")) || (TextUtils.equals(this.loadState, "suc") && isExpired()))) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    toString();
                    this.loadState = "loading";
                    this.requestTime = System.currentTimeMillis();
                    RewardedAd.load(appContext, this.placementId, adRequest, new RewardedLoadCallback(this));
                }
                return;
            }
            this.loadState = "loading";
            this.requestTime = System.currentTimeMillis();
        } else {
            if ((TextUtils.equals(this.loadState, "fail"))
                    || (TextUtils.equals(this.loadState, "none"))
                    || ((TextUtils.equals(this.loadState, "suc")) && isExpired())) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(appContext, this.placementId, adRequest, this.interstitialLoadCallback);
                this.requestTime = System.currentTimeMillis();
                this.loadState = "loading";
            }
        }
    }

    /**
     * True when either unit holds an unexpired ad in "suc", the primary unit judged by isExpired
     * and the second by isAppOpenExpired.
     */
    public final boolean isAppOpenReady() {
        return (TextUtils.equals(this.loadState, "suc") && this.appOpenAd != null && !this.isExpired())
                || (TextUtils.equals(this.appOpenSecondStatus, "suc") && this.appOpenSecondAd != null && !this.isAppOpenExpired());
    }

    // The second app-open ad is treated as expired one hour after loading
    public final boolean isAppOpenExpired() {
        // A negative load time also counts as expired.
        return this.appOpenLoadTime < 0L || System.currentTimeMillis() - this.appOpenLoadTime > 3600000L;
    }

    public final void showAppOpenAd() {

        if (!DEBUG) return;

        // Checks run in this order: global enable, readiness, the time since the last stop, then
        // the skip flags and the excluded activities.
        if (!AdConfig.adsEnabled) {
            return;
        }
        if (isAppOpenReady()) {
            String currentClassName = "";
            if (this.currentActivity != null) {
                currentClassName = this.currentActivity.getLocalClassName();
            }
            int apiVal = Constants.DEFAULT_VALUE;

            SharedPreferences prefs = AdConfig.application.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
            // The minimum time away is read from preferences in minutes, 5 by default. Example: a
            // stop 3 minutes ago gives 180000 ms, which is under 300000 ms, so nothing is shown.
            // The initial lastStopTime of -1 always passes.
            float minStopTimeMin = prefs.getFloat("openapp_ad_use_third_app_min_d5", 5.0F);

            if (System.currentTimeMillis() - this.lastStopTime < minStopTimeMin * 60000.0F) {
                return;
            }
            if (skipShow) {
                return;
            }
            // pendingShowTime starts at -1 and onStop resets it to -1 when the display turns off,
            // so a show here needs it to have been set to a non-negative value.
            if (pendingShowTime < 0L) {
                return;
            }
            // No show when open ads are disabled, the screen is marked off, or the foreground
            // activity is the listed theme download screen, any activity ending in
            // AddItemActivity, or the SDK's own AdActivity.
            if (!AdIntervalConfig.isOpenAdEnabled(AdConfig.application) || AdConfig.screenOff || TextUtils.equals("com.welrovan.theme.store.ThemeDownloadActivity", currentClassName) || (currentClassName != null && currentClassName.endsWith("AddItemActivity")) || TextUtils.equals("com.google.android.gms.ads.AdActivity", currentClassName)) {
                return;
            }
            // The primary unit is preferred; the second is shown only when the primary is not
            // usable.
            if ((TextUtils.equals(this.loadState, "suc")) && (this.appOpenAd != null) && !this.isExpired()) {
                this.appOpenAd.setFullScreenContentCallback(this.appOpenFullScreenCallback);
                this.appOpenAd.show(this.currentActivity);

            } else if ((TextUtils.equals(this.appOpenSecondStatus, "suc")) && (this.appOpenSecondAd != null) && !this.isAppOpenExpired()) {
                this.appOpenSecondAd.setFullScreenContentCallback(this.appOpenSecondFullScreenCallback);
                this.appOpenSecondAd.show(this.currentActivity);
            }
            // Reached only when isAppOpenReady was true, so one of the two branches above has
            // called show before the show is recorded.
            AdIntervalConfig.onAdShown(AdConfig.application);
        } else {
            AdConfig.getInstance(AdConfig.application);
            // When nothing is ready, an AdMobLoadTask with argument 0 is scheduled for 2 seconds
            // later.
            AdConfig.handler.postDelayed(new AdMobLoadTask(this, 0), 2000L);

        }


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Runs when the whole app process comes to the foreground, not on each activity start.
        if (!AdConfig.startCheckEnabled) {
            return;
        }
        if (this.currentActivity != null) {
            Objects.toString(this.currentActivity.getIntent());
        }
        // On realme devices the show is posted to the decor view instead of running directly
        if (FileUtils.SDK_R && this.currentActivity != null && String.valueOf("realme").equalsIgnoreCase(Build.BRAND)) {
            try {
                this.currentActivity.getWindow().getDecorView().postDelayed(new AdMobLoadTask(this, 1), 0L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.showAppOpenAd();
        }
    }

    /**
     * Time of the last process stop, in milliseconds; -1 means no stop yet, which lets the first
     * show pass the minimum-away check.
     */
    public long lastStopTime = -1L;
    /**
     * Static, so it is shared by every AdMobBean instance; showAppOpenAd shows only when it is
     * non-negative.
     */
    public static long pendingShowTime = -1L;

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Recorded before the screen check, so the minimum-away timer starts at every background
        // transition.
        this.lastStopTime = System.currentTimeMillis();
        if (FileUtils.SDK_R) {
            try {
                Display display = ((WindowManager) AdConfig.application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                // A stop caused by the display turning off marks screenOff, which blocks
                // showAppOpenAd, and clears the pending show.
                if (display.getState() == Display.STATE_OFF) {
                    pendingShowTime = -1L;
                    int apiVal = Constants.DEFAULT_VALUE;
                    AdConfig.screenOff = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Objects.toString(activity);
        // Tracked on start as well as resume so that currentActivity is already set when the
        // process-level onStart runs.
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }
}
