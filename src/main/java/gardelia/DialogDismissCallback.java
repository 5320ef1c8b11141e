/*
 * Dismisses the preview activity's progress dialog once an image load ends, whether it succeeded
 * or failed. The loaded drawable itself is ignored.
 */
package gardelia;

import android.app.Dialog;

import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;

import image.ImageLoadCallback;

public final class DialogDismissCallback implements ImageLoadCallback {
    public final VideoPreviewActivity activity;

    public DialogDismissCallback(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object drawable) {
        VideoPreviewActivity act = activity;
        // The dialog field may be null when no dialog was shown, so dismissal is skipped.
        if (act.progressDialog != null)
            act.progressDialog.dismiss();
    }

    @Override
    public final void onLoadFailed() {
        Dialog dialog = activity.progressDialog;
        if (dialog != null) dialog.dismiss();
    }
}
