/*
 * Runnable that asks an AdProvider to load its ad, so that a load can be posted to a handler with
 * a delay.
 */
package app.ads;

import android.content.Context;

public final class AdLoadTask implements Runnable {
    public final AdProvider provider;
    public final Context context;
    public final int mode;

    public AdLoadTask(AdProvider provider, Context context, int mode) {
        this.mode = mode;
        this.provider = provider;
        this.context = context;
    }

    public final void run() {
        // Mode 0 catches and drops any exception from loadAd. Every other mode, such as the 1
        // posted by the dismiss callbacks, lets the exception reach the thread that runs the task.
        switch (mode) {
            case 0:
                try {
                    this.provider.loadAd(this.context);
                } catch (Exception e) {
                }
                return;
            default:
                this.provider.loadAd(this.context);
        }
    }
}
