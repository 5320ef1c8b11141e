package utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * View and intent helpers of the sidebar's screens (the first commit names them under utils.ViewUtils).
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Whether some activity answers the intent. */
    public static boolean canHandleIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** Whether the device is a slow one (two cores or fewer), where setting a wallpaper waits a little first. */
    public static boolean isLowEndDevice() {
        return Runtime.getRuntime().availableProcessors() <= 2;
    }
}
