/*
 * Runnable that passes the placement to onRewardedVideoAdRewarded on the RewardedVideoListener in
 * the va controller's field b. It then hands the controller and a message naming the placement to
 * the static va.b.
 */
package app.tasks;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.va;

public final class RewardedVideoNotifier implements Runnable {
    public final va controller;
    public final Placement placement;

    public RewardedVideoNotifier(va controller, Placement placement) {
        this.controller = controller;
        this.placement = placement;
    }

    @Override
    public void run() {
        RewardedVideoListener listener = controller.b;
        // When field b is null, both steps are skipped.
        if (listener != null) {
            listener.onRewardedVideoAdRewarded(placement);
            va.b(controller, "onRewardedVideoAdRewarded(" + placement + ")");
        }
    }
}
