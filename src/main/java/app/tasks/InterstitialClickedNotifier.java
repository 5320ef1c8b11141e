/*
 * Runnable that calls onInterstitialAdClicked on field b of the y8 object; it writes no log, and b
 * must be set by the time it runs.
 */
package app.tasks;

import com.ironsource.y8;

public final class InterstitialClickedNotifier implements Runnable {
    public final y8 listener;

    public InterstitialClickedNotifier(y8 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.b.onInterstitialAdClicked();
    }
}
