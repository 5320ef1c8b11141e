/*
 * Dialog button handler that picks its action from a type code, so one class serves two dialogs.
 * The target object must be of the class that matches the type, or the cast throws
 * ClassCastException.
 */
package app.store.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welrovan.theme.store.ThemeDownloadActivity;

import overlay.CornerToggleListener;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                final ThemeDownloadActivity themeDownloadActivity = (ThemeDownloadActivity) this.target;
                themeDownloadActivity.applyTheme();
                break;
            default:
                final CornerToggleListener cornerToggleListener = (CornerToggleListener) this.target;
                // Any type other than 0 opens the system screen for granting draw-over-other-apps
                // permission for this app, named by the package: URI, and then closes the dialog
                // itself.
                final Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + cornerToggleListener.activity.getPackageName()));
                cornerToggleListener.activity.startActivity(intent);
                dialogInterface.dismiss();
                break;
        }
    }
}
