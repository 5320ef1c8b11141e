/*
 * Runnable that calls onInterstitialAdClosed on field b of the y8 object, with no logging of its
 * own.
 */
package app.tasks;

import com.ironsource.y8;

public final class InterstitialClosedListenerNotifier implements Runnable {
    public final y8 listener;

    public InterstitialClosedListenerNotifier(y8 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.b.onInterstitialAdClosed();
    }
}
