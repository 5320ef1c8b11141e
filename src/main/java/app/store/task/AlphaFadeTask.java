/*
 * Runs on a worker thread and posts a series of alpha values to the activity's
 * themeRefreshListener handler, pausing 4 ms before each one so the UI thread can step the window
 * transparency. Every message carries what 1 with a Float in obj, which is the shape
 * WindowAlphaHandler reads.
 */
package app.store.task;

import android.os.Message;

import com.welrovan.theme.store.NewThemeTabActivity;

public final class AlphaFadeTask implements Runnable {

    public final boolean fadeIn;
    public final NewThemeTabActivity activity;

    public AlphaFadeTask(NewThemeTabActivity activity, boolean fadeIn) {
        this.activity = activity;
        this.fadeIn = fadeIn;
    }

    @Override
    public void run() {
        // With fadeIn false the posted values rise from about 0.51 to about 1.0. With fadeIn true
        // they fall from about 0.99 to about 0.5.
        if (!fadeIn) {
            for (float f = 0.5f; f < 0.99f; f += 0.01f) {
                try {
                    // This pause paces the roughly 50 steps, giving a fade of about 0.2 s. An
                    // interrupt skips only that one pause.
                    Thread.sleep(4);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = activity.themeRefreshListener.obtainMessage();
                msg.what = 1;
                // The value sent is one step ahead of the loop counter, so the first message is
                // already past the starting value.
                msg.obj = f + 0.01f;
                activity.themeRefreshListener.sendMessage(msg);
            }
        } else {
            for (float f = 1f; f > 0.5f; f -= 0.01f) {
                try {
                    Thread.sleep(4);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = activity.themeRefreshListener.obtainMessage();
                msg.what = 1;
                msg.obj = f - 0.01f;
                activity.themeRefreshListener.sendMessage(msg);
            }
        }
    }
}
