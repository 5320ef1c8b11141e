/*
 * Runnable that reports a reward to the LevelPlayRewardedVideoBaseListener in the va controller's
 * field d, passing the placement and an AdInfo, then logs both with an "onAdRewarded() placement =
 * ..." prefix.
 */
package app.tasks;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoBaseListener;
import com.ironsource.va;

import listutil.HueIndexHelper;

public final class RewardedPlacementNotifier implements Runnable {
    public final va controller;
    public final Placement placement;
    public final AdInfo adInfo;

    public RewardedPlacementNotifier(va controller, Placement placement, AdInfo adInfo) {
        this.controller = controller;
        this.placement = placement;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        LevelPlayRewardedVideoBaseListener listener = controller.d;
        // When field d is null, the whole delivery is skipped.
        if (listener != null) {
            // For example, a task built with a null AdInfo delivers the controller's field a, and
            // that same object is logged after the placement.
            AdInfo effective = (adInfo != null)
                    ? adInfo : controller.a;
            listener.onAdRewarded(placement, effective);
            HueIndexHelper.appendAndLog(
                    new StringBuilder("onAdRewarded() placement = ").append(placement)
                            .append(", adInfo = "),
                    effective, IronLog.CALLBACK);
        }
    }
}
