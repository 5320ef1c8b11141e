package tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the store page of a package, or the system's screen that uninstalls it. */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** The package's page in the store app, else on the store's web site. */
    public static void openInMarket(Context context, String packageName) {
        // The cast needs an Activity, so any other Context throws ClassCastException here.
        com.gn8.launcher.util.OsUtil.gotoGooglePlay((android.app.Activity) context, packageName);
    }

    public static void uninstallPackage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        // Needed where the context is not an Activity, which cannot start an activity without a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
