package analytics;

import android.content.Context;
import android.content.res.Configuration;

import com.umeng.analytics.MobclickAgent;

import java.util.Collection;

import util.ConnectivityMonitor;

/**
 * Small shared helpers: analytics events with one parameter, the network state that the
 * connectivity monitor keeps, and collection checks.
 */
public class AnalyticsLogger {
    /** Started once by the ad manager; null until then. */
    public static ConnectivityMonitor connectivityMonitor;

    public static void logEvent(Context context, String event, String value) {
        MobclickAgent.onEvent(context, event, value);
    }

    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /** The video that the video live wallpaper (GardeLiaEngine) plays, and its name. */
    public static void setGardeLiaPath(Context context, String path) {
        // commit() finishes the write before returning. The file is opened multi-process, so
        // another process that reads it loads it again.
        context.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS).edit().putString("video_path", path).commit();
    }

    public static void setGardeLiaName(Context context, String name) {
        context.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS).edit().putString("video_name", name).commit();
    }

    /** The navigation bar's height, 0 where the system gives none (the video preview keeps its button above it). */
    public static int getNavigationBarHeight(Context context) {
        // The context supplies only the resources the height is read from.
        return util.ThemeUtils.navBarHeight(context.getResources());
    }

    /** Counts the closing of a screen, by its name. */
    public static void logActivityDestroy(android.app.Activity activity) {
        MobclickAgent.onEvent(activity, "activity_destroy", activity.getClass().getSimpleName());
    }

    public static void logParam(Context context, String event, String value) {
        MobclickAgent.onEvent(context, event, value);
    }

    /** What the monitor last saw; true while no monitor is running, as nothing says otherwise. */
    public static boolean isConnected() {
        // A null monitor counts as connected, so network work may go ahead before the ad manager
        // starts monitoring.
        return connectivityMonitor == null || connectivityMonitor.connected;
    }

    public static boolean hasItems(Collection collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection collection) {
        // Same as hasItems: null and empty both give false.
        return hasItems(collection);
    }

    public static boolean isEmpty(Collection collection) {
        // True for null as well as for an empty collection.
        return !hasItems(collection);
    }

    /** The dialogs' theme over the app's day-and-night theme. */
    public static int getThemeMode(Context context) {
        // The context is not read; every call returns the same overlay.
        return com.google.android.material.R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog;
    }

    public static boolean isLargeScreen(Context context) {
        // The masked value is one of the ordered SCREENLAYOUT_SIZE constants, so both LARGE and
        // XLARGE count.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The theme of the app's alert dialogs (MaterialAlertDialogBuilder). */
    public static int getDialogTheme(Context context) {
        return launcher.launcher.note.R.style.LauncherDialogTheme;
    }

    /** Opens the system's document picker for images, several at once, for the activity's result requestCode. */
    public static void startRequest(android.app.Activity activity, int requestCode) {
        // EXTRA_ALLOW_MULTIPLE lets the picker return several images. The result comes back to
        // onActivityResult under requestCode.
        activity.startActivityForResult(new android.content.Intent(android.content.Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(android.content.Intent.CATEGORY_OPENABLE).setType("image/*")
                .putExtra(android.content.Intent.EXTRA_ALLOW_MULTIPLE, true), requestCode);
    }
}
