/*
 * Cancels the adapter's current download when its progress dialog is dismissed, whether by the
 * back key or by the code that closes the dialog.
 */
package wallpaper.store;

import android.content.DialogInterface;
import android.os.AsyncTask;

/**
 * 下载对话框消失监听器
 */
public final class DownloadDismissListener implements DialogInterface.OnDismissListener {
    public final WallpaperAdapter adapter;

    public DownloadDismissListener(WallpaperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Only a started task that is still running and not already cancelled gets cancel(true),
        // which also interrupts its worker thread; with no task set the dismiss does nothing.
        if (adapter.downloadTask != null && !adapter.downloadTask.isCancelled() && adapter.downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
            adapter.downloadTask.cancel(true);
        }
    }
}
