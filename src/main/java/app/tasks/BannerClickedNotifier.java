/*
 * Runnable that reports a banner click to the LevelPlayBannerListener in the controller's field c,
 * then passes a "onAdClicked() adInfo = " prefix, the AdInfo used and the CALLBACK logger to
 * HueIndexHelper.appendAndLog.
 */
package app.tasks;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

import listutil.HueIndexHelper;

public final class BannerClickedNotifier implements Runnable {
    public final com.ironsource.f1_2 controller;
    public final AdInfo adInfo;

    public BannerClickedNotifier(com.ironsource.f1_2 controller, AdInfo adInfo) {
        this.controller = controller;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        LevelPlayBannerListener listener = controller.c;
        // If field c is null, nothing is delivered and nothing is logged.
        if (listener != null) {
            // A null AdInfo from the constructor falls back to the controller's field a, so the
            // listener and the log get the same object.
            AdInfo effective = (adInfo != null)
                    ? adInfo : controller.a;
            listener.onAdClicked(effective);
            HueIndexHelper.appendAndLog(new StringBuilder("onAdClicked() adInfo = "),
                    effective, IronLog.CALLBACK);
        }
    }
}
