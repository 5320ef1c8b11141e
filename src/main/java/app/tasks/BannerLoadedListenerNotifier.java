/*
 * Runnable that calls onBannerAdLoaded on the BannerListener in the controller's field b and then
 * logs that name on the CALLBACK logger; it carries no AdInfo.
 */
package app.tasks;

import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.BannerListener;

public final class BannerLoadedListenerNotifier implements Runnable {
    public final com.ironsource.f1_2 controller;

    public BannerLoadedListenerNotifier(com.ironsource.f1_2 controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        BannerListener listener = controller.b;
        // When field b is null, both the call and the log are skipped.
        if (listener != null) {
            listener.onBannerAdLoaded();
            IronLog.CALLBACK.info("onBannerAdLoaded()");
        }
    }
}
