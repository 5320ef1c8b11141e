package utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * View and intent helpers of the sidebar's screens (the first commit names them under utils.ViewUtils).
 */
public final class ViewUtils {
    /** Whether the user service is reached through a ContextAwareProvider (Android 7 and later). */
    public static final boolean useContextAwareProvider = android.os.Build.VERSION.SDK_INT >= 24;

    private ViewUtils() {
    }

    /** Whether some activity answers the intent. */
    public static boolean canHandleIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
