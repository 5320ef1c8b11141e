package com.welrovan.sidebar.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

/**
 * Whether the app may use the shared storage: 0 (PERMISSION_GRANTED) when it may, -1 when not.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /** All-files access from Android 11 on; the storage permission before. */
    public static int getPermissionState(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11 the storage permission no longer opens the shared storage; only
            // all-files access does.
            return Environment.isExternalStorageManager() ? PackageManager.PERMISSION_GRANTED
                    : PackageManager.PERMISSION_DENIED;
        }
        return getPermissionStateLegacy(context);
    }

    public static int getPermissionStateLegacy(Context context) {
        // PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
        return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Asks the user for the permissions (request code 0) where the context is an activity. */
    public static void requestPermissions(Context context, String[] permissions) {
        // With any other context nothing is asked and no result comes back.
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).requestPermissions(permissions, 0);
        }
    }
}
