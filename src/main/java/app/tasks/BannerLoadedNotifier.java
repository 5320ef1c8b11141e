/*
 * Runnable that reports a banner load to the LevelPlayBannerListener in the controller's field d.
 * It mirrors BannerLoadedAdInfoNotifier, which reads field c instead, and then logs through
 * HueIndexHelper.appendAndLog.
 */
package app.tasks;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

import listutil.HueIndexHelper;

public final class BannerLoadedNotifier implements Runnable {
    public final com.ironsource.f1_2 controller;
    public final AdInfo adInfo;

    public BannerLoadedNotifier(com.ironsource.f1_2 controller, AdInfo adInfo) {
        this.controller = controller;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        LevelPlayBannerListener listener = controller.d;
        if (listener != null) {
            // A null constructor AdInfo is replaced by the controller's field a before the call,
            // so the log shows the object that was actually delivered.
            AdInfo effective = (adInfo != null)
                    ? adInfo : controller.a;
            listener.onAdLoaded(effective);
            HueIndexHelper.appendAndLog(new StringBuilder("onAdLoaded() adInfo = "),
                    effective, IronLog.CALLBACK);
        }
    }
}
