/*
 * Runnable that reports a reward to the LevelPlayRewardedVideoBaseListener in the va controller's
 * field c, passing the placement and an AdInfo. It then logs both through
 * HueIndexHelper.appendAndLog on the CALLBACK logger. RewardedPlacementNotifier does the same
 * using field d.
 */
package app.tasks;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoBaseListener;
import com.ironsource.va;

import listutil.HueIndexHelper;

public final class RewardedAdInfoNotifier implements Runnable {
    public final va controller;
    public final Placement placement;
    public final AdInfo adInfo;

    public RewardedAdInfoNotifier(va controller, Placement placement, AdInfo adInfo) {
        this.controller = controller;
        this.placement = placement;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        LevelPlayRewardedVideoBaseListener listener = controller.c;
        // If field c is null, neither the callback nor the log runs.
        if (listener != null) {
            // A null constructor AdInfo falls back to the controller's field a.
            AdInfo effective = (adInfo != null)
                    ? adInfo : controller.a;
            listener.onAdRewarded(placement, effective);
            // StringBuilder.append writes the text "null" for a null placement, while the listener
            // still receives the placement exactly as stored.
            HueIndexHelper.appendAndLog(
                    new StringBuilder("onAdRewarded() placement = ").append(placement)
                            .append(", adInfo = "),
                    effective, IronLog.CALLBACK);
        }
    }
}
