/*
 * Runnable that calls onInterstitialAdShowSucceeded on the InterstitialListener in the x5_2
 * controller's field b. It then passes the controller and that callback's name to the static
 * x5_2.b.
 */
package app.tasks;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class InterstitialShowSucceededListenerNotifier implements Runnable {
    public final com.ironsource.x5_2 controller;

    public InterstitialShowSucceededListenerNotifier(com.ironsource.x5_2 controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        InterstitialListener listener = controller.b;
        // Both steps are skipped when field b is null.
        if (listener != null) {
            listener.onInterstitialAdShowSucceeded();
            com.ironsource.x5_2.b(controller, "onInterstitialAdShowSucceeded()");
        }
    }
}
