/*
 * Answers dialog buttons and list picks for several screens through one DialogInterface listener,
 * choosing the behavior by the action code and casting the untyped target to the type that code
 * expects. Codes 0 and 3 close an AppLockActivity or a ThemeApplyActivity. Code 1 forwards a
 * chosen ActivityInfo from a gallery import fragment, and code 2 and the default both open the
 * system overlay-permission screen for this package.
 */
package app.ui.dialog;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.gn8.launcher.applock.AppLockActivity;
import com.welrovan.auto.wallpaper.gallery.GalleryImportPhotosDialogFragment;
import com.welrovan.sidebar.EyeProtectionActivity;
import com.welrovan.theme.store.ThemeApplyActivity;

import app.overlay.ToolsAdapter;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public DialogActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        switch (action) {
            case 0:
                int appLockId = AppLockActivity.lockMode;
                ((AppLockActivity) target).finish();
                return;
            case 1:
                GalleryImportPhotosDialogFragment fragment = (GalleryImportPhotosDialogFragment) target;
                // `which` is used as an index into the fragment's current activity list; with no
                // list yet, the click does nothing.
                if (fragment.activities.getValue() != null) {
                    fragment.listener.onActivitySelected((ActivityInfo) fragment.activities.getValue().get(which));
                    return;
                }
                return;
            case 2:
                int value = EyeProtectionActivity.protectionMode;
                EyeProtectionActivity activity = (EyeProtectionActivity) target;
                activity.getClass();
                Intent i = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(i);
                return;
            case 3:
                String[] ss = ThemeApplyActivity.PREVIEW_NAMES;
                ThemeApplyActivity activity2 = (ThemeApplyActivity) target;
                activity2.getClass();
                dialog.dismiss();
                activity2.finish();
                return;
            default:
                ToolsAdapter toolsAdapter = (ToolsAdapter) target;
                toolsAdapter.getClass();
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + toolsAdapter.context.getPackageName()));
                // When a settings screen handles the intent, it is targeted directly. Otherwise a
                // chooser with an empty title is started instead.
                ComponentName componentName = intent.resolveActivity(toolsAdapter.context.getPackageManager());
                if (componentName != null) {
                    intent.setComponent(componentName);
                } else {
                    intent = Intent.createChooser(intent, "");
                }
                toolsAdapter.context.startActivity(intent);
                // The flag is set as soon as the settings screen is opened, not when the user
                // answers there.
                toolsAdapter.overlayGranted = true;
                return;
        }
    }
}
