/*
 * Turns the choice picked in the apply dialog into wallpaper target flags and starts a background
 * task that sets the wallpaper for the hosting activity.
 */
package app.store.task;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.welrovan.theme.store.WallpaperSetActivity;

/**
 * Listener for apply-choice dialog in WallpaperSetActivity
 */
public final class ApplyChoiceListener implements DialogInterface.OnClickListener {

    public final WallpaperSetActivity activity;

    public ApplyChoiceListener(WallpaperSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dialog position 0 sets the home screen, 1 the lock screen and any other both
        int mode;
        if (which == 0) {
            mode = WallpaperManager.FLAG_SYSTEM;
        } else if (which == 1) {
            mode = WallpaperManager.FLAG_LOCK;
        } else {
            mode = WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        }
        // The activity is passed twice to the task. Running on the thread-pool executor lets this
        // task run alongside other AsyncTasks instead of queuing behind them on the default serial
        // executor.
        new WallpaperSetTask(activity, activity, mode)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
