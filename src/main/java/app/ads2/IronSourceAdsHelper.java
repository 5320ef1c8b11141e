/*
 * Routes IronSource LevelPlay interstitial, rewarded video and offerwall callbacks into one
 * object, which getInstance creates on its first call and returns on every later call. Most
 * callbacks are empty. The real work is showing and reloading interstitials. The static
 * initialized flag, set by IronSourceInitListener, must be true before showInterstitialIfReady
 * shows anything. After an interstitial closes, onAdClosed asks for another only if none is ready.
 */
package app.ads2;

import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

import java.util.Objects;

public final class IronSourceAdsHelper implements LevelPlayInterstitialListener, OfferwallListener, LevelPlayRewardedVideoListener {
    /**
     * Public and mutable, so code outside getInstance can also set or clear the shared helper.
     */
    public static IronSourceAdsHelper instance;
    /**
     * Stays false until IronSourceInitListener.onInitializationComplete sets it, so interstitial
     * calls made earlier do nothing.
     */
    public static boolean initialized;

    public static IronSourceAdsHelper getInstance() {
        if (instance == null) {
            instance = new IronSourceAdsHelper();
        }
        return instance;
    }

    public static void showInterstitialIfReady() {
        if (initialized) {
            IronSource.isInterstitialPlacementCapped(null);
            // An ad is shown only when both hold: one is loaded and its placement is not capped. A
            // loaded but capped ad stays unshown.
            if (IronSource.isInterstitialReady() && !IronSource.isInterstitialPlacementCapped(null)) {
                // The placement name tested here is null, so isEmpty is true and the show call
                // without a name runs.
                if (TextUtils.isEmpty(null)) {
                    IronSource.showInterstitial();
                } else {
                    IronSource.showInterstitial((String) null);
                }
            }
        }
    }

    @Override
    public final void onAdAvailable(AdInfo adInfo) {
    }

    @Override
    public final void onAdClicked(AdInfo adInfo) {
    }

    // Loads the next interstitial once the shown one is closed.
    @Override
    public final void onAdClosed(AdInfo adInfo) {
        // Null info and closes from other ad units, such as rewarded video, are ignored. The unit
        // is matched by the interstitial enum's name.
        if (adInfo != null && (TextUtils.equals(adInfo.getAdUnit(), IronSource.AD_UNIT.INTERSTITIAL.name()))) {
            // Skipping the load when one is already ready avoids requesting a second interstitial
            // on top of a loaded one.
            if (!IronSource.isInterstitialReady()) {
                IronSource.loadInterstitial();
            }
        }
    }

    @Override
    public final void onAdLoadFailed(IronSourceError ironSourceError) {
        Objects.toString(ironSourceError);
    }

    @Override
    public final void onAdOpened(AdInfo adInfo) {
    }

    @Override
    public final void onAdReady(AdInfo adInfo) {
    }

    @Override
    public final void onAdRewarded(Placement placement, AdInfo adInfo) {
        Objects.toString(placement);
    }

    @Override
    public final void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
    }

    @Override
    public final void onAdShowSucceeded(AdInfo adInfo) {
    }

    @Override
    public final void onAdUnavailable() {
    }

    @Override
    public final void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
        Objects.toString(ironSourceError);
    }

    /**
     * Credits are never recorded here and the method always answers false, whatever the amounts.
     */
    @Override
    public final boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalFlag) {
        return false;
    }

    @Override
    public final void onOfferwallAvailable(boolean available) {
    }

    @Override
    public final void onOfferwallClosed() {
    }

    @Override
    public final void onOfferwallOpened() {
    }

    @Override
    public final void onOfferwallShowFailed(IronSourceError ironSourceError) {
        Objects.toString(ironSourceError);
    }

    /**
     * This overload takes a Placement and comes from the rewarded video listener. The
     * single-argument onAdClicked above takes only AdInfo.
     */
    @Override
    public final void onAdClicked(Placement placement, AdInfo adInfo) {
    }
}
