/*
 * Runnable that reports an interstitial close to the LevelPlayInterstitialListener in the x5_2
 * controller's field d. It then logs through HueIndexHelper.appendAndLog;
 * InterstitialClosedAdInfoNotifier does the same using field c.
 */
package app.tasks;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import listutil.HueIndexHelper;

public final class InterstitialAdClosedNotifier implements Runnable {
    public final com.ironsource.x5_2 controller;
    public final AdInfo adInfo;

    public InterstitialAdClosedNotifier(com.ironsource.x5_2 controller, AdInfo adInfo) {
        this.controller = controller;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        LevelPlayInterstitialListener listener = controller.d;
        // If field d is null, nothing runs.
        if (listener != null) {
            // A null constructor AdInfo falls back to the controller's field a, so the listener
            // and the log see the same object.
            AdInfo effective = (adInfo != null)
                    ? adInfo : controller.a;
            listener.onAdClosed(effective);
            HueIndexHelper.appendAndLog(new StringBuilder("onAdClosed() adInfo = "),
                    effective, IronLog.CALLBACK);
        }
    }
}
