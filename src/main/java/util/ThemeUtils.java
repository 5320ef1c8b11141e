package util;

import android.content.Context;
import android.os.Build;

/** Sizes and device facts that the store's screens lay themselves out by. */
public final class ThemeUtils {
    /** Whether the window is to be laid out into the display cutout (Android 9 and later have cutouts). */
    public static boolean needsWindowFix = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    /** Whether Back closes a store screen outright (nothing sets it, so Back takes its ordinary way). */
    public static boolean finishOnBack;
    /** Whether StateListDrawable.getStateDrawable is public (Android 10 and later). */
    public static boolean hasStateDrawableApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    private ThemeUtils() {
    }

    /** Whether a network is connected now. */
    public static boolean isNetworkConnected(Context context) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager reads as offline rather than throwing.
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the device shows a navigation bar (the system's config_showNavigationBar). */
    public static boolean hasNavigationBar(android.view.WindowManager windowManager) {
        return com.gn8.launcher.Utilities.hasNavBar(android.content.res.Resources.getSystem());
    }

    /** The navigation bar's height, 0 where the system gives none. */
    public static int navBarHeight(android.content.res.Resources res) {
        // Looked up by name in the android package; an id of 0 means the platform has no such
        // dimen.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Sets the home screen's wallpaper from a picture file (a theme's wallpaper.jpg or .png). */
    public static void applyWallpaper(Context context, String path) {
        // Any failure, such as a missing file or a refused wallpaper, is only logged, and the
        // caller is not told.
        try (java.io.InputStream in = new java.io.FileInputStream(path)) {
            android.app.WallpaperManager.getInstance(context).setStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 10dp at density 2.625 is 26.25, which gives 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The status bar's height, 0 where the system gives none. */
    public static int getStatusBarHeight(Context context) {
        return display.ScreenUtils.getStatusBarHeight(context);
    }

    /** Whether the home and lock screens' wallpapers can be set apart (Android 7 and later), so the user is asked where. */
    public static boolean useDialogPicker() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
