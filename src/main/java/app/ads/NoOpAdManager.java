package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.gn8.launcher.Launcher;

import adconfig.AdConfig;

/**
 * AdConfig variant whose every hook does nothing. createAd always returns null, so callers must
 * handle a missing provider.
 */
public final class NoOpAdManager extends AdConfig {
    public NoOpAdManager() {
        super(1);
    }

    @Override
    public final void onLaunch(Launcher main) {
    }

    @Override
    public final void init(Context ctx) {
    }

    @Override
    public final AdProvider createAd(Context ctx) {
        return null;
    }

    @Override
    public final void showAd(AdProvider ad, Activity parent, ViewGroup container) {
    }
}
