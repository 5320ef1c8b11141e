/*
 * Sets IronSourceAdsHelper.initialized once the SDK reports initialization complete, which lets
 * interstitials be shown.
 */
package app.ads2;

import com.ironsource.mediationsdk.sdk.InitializationListener;

public final class IronSourceInitListener implements InitializationListener {
    @Override
    public final void onInitializationComplete() {
        IronSourceAdsHelper.initialized = true;
    }
}
