package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.gn8.launcher.Launcher;

import ad.manager.AdConfig;

/**
 * AdConfig variant whose every hook does nothing. selectInterstitial always returns null, so callers must
 * handle a missing provider.
 */
public final class NoOpAdManager extends AdConfig {
    public NoOpAdManager() {
        super(1);
    }

    @Override
    public final void requestAdsAtStartup(Launcher main) {
    }

    @Override
    public final void preloadAds(Context ctx) {
    }

    @Override
    public final AdProvider selectInterstitial(Context ctx) {
        return null;
    }

    @Override
    public final void showAd(AdProvider ad, Activity parent, ViewGroup container) {
    }
}
