package app.store.task;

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
        // Dialog position 0, 1 and any other map to set modes 1, 2 and 3
        int mode;
        if (which == 0) {
            mode = 1;
        } else if (which == 1) {
            mode = 2;
        } else {
            mode = 3;
        }
        new WallpaperSetTask(activity, activity, mode)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
