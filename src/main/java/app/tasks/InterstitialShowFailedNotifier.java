/*
 * Runnable that forwards the stored IronSourceError unchanged to onInterstitialAdShowFailed on
 * field b of the y8 object, with no logging of its own.
 */
package app.tasks;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.y8;

public final class InterstitialShowFailedNotifier implements Runnable {
    public final y8 listener;
    public final IronSourceError error;

    public InterstitialShowFailedNotifier(y8 listener, IronSourceError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        listener.b.onInterstitialAdShowFailed(error);
    }
}
