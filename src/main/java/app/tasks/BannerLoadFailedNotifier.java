/*
 * Runnable that reports a banner load failure to the LevelPlayBannerListener in the controller's
 * field d, then logs the error's message on the CALLBACK logger.
 */
package app.tasks;

import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public final class BannerLoadFailedNotifier implements Runnable {
    public final com.ironsource.f1_2 controller;
    public final IronSourceError error;

    public BannerLoadFailedNotifier(com.ironsource.f1_2 controller, IronSourceError error) {
        this.controller = controller;
        this.error = error;
    }

    @Override
    public void run() {
        LevelPlayBannerListener listener = controller.d;
        if (listener != null) {
            // The error is passed on as given; its message is read only after the listener call
            // returns.
            listener.onAdLoadFailed(error);
            IronLog.CALLBACK.info("onAdLoadFailed() error = " + error.getErrorMessage());
        }
    }
}
