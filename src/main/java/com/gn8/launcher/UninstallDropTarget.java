package com.gn8.launcher;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Toast;

import launcher.launcher.note.R;

/**
 * Asks the system to uninstall the dragged item's app. The icon waits, hidden, until the Launcher is back: the
 * app's removal takes its icons away, else the icon shows again.
 */
public class UninstallDropTarget extends ButtonDropTarget {
    /** Told, once the uninstall screen is gone, whether the app was removed. */
    public interface DropTargetResultCallback {
        void onDragObjectRemoved(boolean isDragComplete);
    }

    public UninstallDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean supportsDrop(ItemInfo info) {
        // With no component there is no package to uninstall.
        ComponentName cn = info.getTargetComponent();
        if (cn == null) {
            return false;
        }
        try {
            ApplicationInfo app = getContext().getPackageManager().getApplicationInfo(cn.getPackageName(), 0);
            // Apps with the system flag are not offered.
            return (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed cannot be uninstalled.
            return false;
        }
    }

    @Override
    void completeDrop(DropTarget$DragObject d) {
        // The icon stays where it was; the app's removal, if the user goes on, takes the icons away.
        d.cancelled = true;
        d.deferDragViewCleanupPostAnimation = true;
        // Taken now; the callback runs later, when the Launcher resumes.
        Workspace workspace = mLauncher.getWorkspace();
        startUninstallActivity(mLauncher, d.dragInfo, isDragComplete -> {
            // The desktop finishes the drag it held back (Workspace$24).
            if (workspace.mDeferredAction != null) {
                workspace.mDeferredAction.run();
            }
        });
    }

    /** Starts the system's uninstall screen; the callback hears, when the Launcher is back, if the app went. */
    public static boolean startUninstallActivity(Launcher launcher, ItemInfo info, DropTargetResultCallback callback) {
        ComponentName cn = info.getTargetComponent();
        boolean started = false;
        if (cn != null) {
            // The URI is package:<package>#<class>.
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", cn.getPackageName(),
                    cn.getClassName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            try {
                launcher.startActivity(intent);
                started = true;
            } catch (ActivityNotFoundException | SecurityException e) {
                // No screen handles the intent, or starting it is refused: a toast shows, and the
                // callback below hears false.
                Toast.makeText(launcher, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            }
        }
        if (callback != null) {
            if (started) {
                // Checked on resume, once the user is done with the screen: true only if the
                // package is gone.
                launcher.addOnResumeCallback(() -> callback.onDragObjectRemoved(!isInstalled(launcher, cn)));
            } else {
                // Told at once, before this method returns.
                callback.onDragObjectRemoved(false);
            }
        }
        return started;
    }

    static boolean isInstalled(Context context, ComponentName cn) {
        // Checks by package only; the class name plays no part.
        return com.gn8.launcher.util.OsUtil.isInstalledPackage(context, cn.getPackageName());
    }
}
