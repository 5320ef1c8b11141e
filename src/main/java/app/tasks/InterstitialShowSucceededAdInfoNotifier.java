/*
 * Runnable that reports a successful interstitial show to the LevelPlayInterstitialListener in the
 * x5_2 controller's field d, then passes an "onAdShowSucceeded() adInfo = " prefix, the AdInfo
 * used and the CALLBACK logger to HueIndexHelper.appendAndLog.
 */
package app.tasks;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import listutil.HueIndexHelper;

public final class InterstitialShowSucceededAdInfoNotifier implements Runnable {
    public final com.ironsource.x5_2 controller;
    public final AdInfo adInfo;

    public InterstitialShowSucceededAdInfoNotifier(com.ironsource.x5_2 controller, AdInfo adInfo) {
        this.controller = controller;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        LevelPlayInterstitialListener listener = controller.d;
        // If field d is null, nothing is delivered and nothing is logged.
        if (listener != null) {
            // A null constructor AdInfo is replaced by the controller's field a, so the logged
            // object matches the delivered one.
            AdInfo effective = (adInfo != null)
                    ? adInfo : controller.a;
            listener.onAdShowSucceeded(effective);
            HueIndexHelper.appendAndLog(new StringBuilder("onAdShowSucceeded() adInfo = "),
                    effective, IronLog.CALLBACK);
        }
    }
}
