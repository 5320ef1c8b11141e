/*
 * Handles choices in wallpaper-related dialogs according to the action code. Action 0 maps the
 * picked list item to WallpaperManager flags and starts a WallpaperCopyTask on the cropper
 * activity. That activity is reached through the target's ThemeActionClickListener. Any other
 * action opens the overlay permission settings.
 */
package app.store.task;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import app.launcher.ui.ThemeActionClickListener;

import com.welrovan.theme.store.WallpaperCropperActivity;

import app.iconshape.CheckedChangeHandler;

public final class WallpaperOptionListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int action;

    public WallpaperOptionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                WallpaperCropperActivity a;
                int viewMode;
                // Item 0 means the home screen only, item 1 the lock screen only, and any other
                // index both at once.
                switch (which) {
                    case 0:
                        viewMode = WallpaperManager.FLAG_SYSTEM;
                        break;
                    case 1:
                        viewMode = WallpaperManager.FLAG_LOCK;
                        break;
                    default:
                        viewMode = WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
                        break;
                }
                // The target's own target field holds the cropper activity. The same activity is
                // passed twice, and viewMode becomes the task's mode.
                WallpaperCopyTask task = new WallpaperCopyTask(a = (WallpaperCropperActivity) ((ThemeActionClickListener) target).target, a, viewMode);
                // The thread pool executor lets this task run in parallel rather than queuing
                // behind other AsyncTasks.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            default:
                // Otherwise target must be a CheckedChangeHandler (the corner switch). The intent opens the
                // draw-over-other-apps setting for this package.
                CheckedChangeHandler listener = (CheckedChangeHandler) target;
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + listener.activity.getPackageName()));
                listener.activity.startActivity(intent);
                dialog.dismiss();
                break;
        }
    }
}
