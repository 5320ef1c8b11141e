/*
 * Runnable that signals a rewarded ad is ready. It downcasts the listener in the va controller's
 * field d to LevelPlayRewardedVideoManualListener and calls onAdReady with the stored AdInfo, or
 * with the controller's field a when that is null. It then logs through
 * HueIndexHelper.appendAndLog.
 */
package app.tasks;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoBaseListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import com.ironsource.va;

import listutil.HueIndexHelper;

public final class RewardedReadyNotifier implements Runnable {
    public final va controller;
    public final AdInfo adInfo;

    public RewardedReadyNotifier(va controller, AdInfo adInfo) {
        this.controller = controller;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        LevelPlayRewardedVideoBaseListener listener = controller.d;
        if (listener != null) {
            // The downcast throws ClassCastException if field d holds a base listener that is not
            // the manual variant.
            LevelPlayRewardedVideoManualListener manualListener = (LevelPlayRewardedVideoManualListener) listener;
            AdInfo effective = (adInfo != null)
                    ? adInfo : controller.a;
            // The log runs only after onAdReady returns.
            manualListener.onAdReady(effective);
            HueIndexHelper.appendAndLog(new StringBuilder("onAdReady() adInfo = "),
                    effective, IronLog.CALLBACK);
        }
    }
}
