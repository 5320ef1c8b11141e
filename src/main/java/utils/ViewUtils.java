package utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * View and intent helpers of the sidebar's screens (the first commit names them under utils.ViewUtils).
 */
public final class ViewUtils {
    /** Whether the user service is reached through a ContextAwareProvider (Android 7 and later). */
    public static final boolean useContextAwareProvider = android.os.Build.VERSION.SDK_INT >= 24;
    /** Whether RenderScript's blur can be used (Android 4.2 and later). */
    public static final boolean isBlurSupported = android.os.Build.VERSION.SDK_INT >= 17;

    private ViewUtils() {
    }

    /** Whether some activity answers the intent. */
    public static boolean canHandleIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** A screen drawn under a see-through status bar, with dark icons on its light top. */
    public static void styleStatusBar(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** A navigation bar of the screen's white, with dark buttons. */
    public static void styleNavigationBar(Window window) {
        window.setNavigationBarColor(Color.WHITE);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    /** Whether the device is a slow one (two cores or fewer), where setting a wallpaper waits a little first. */
    public static boolean isLowEndDevice() {
        return Runtime.getRuntime().availableProcessors() <= 2;
    }

    /** Whether permissions are asked for at run time (Android 6 and later). */
    public static final boolean needsRuntimePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    /** Whether this app may draw over other apps. */
    public static boolean canDrawOverlays(Context context) {
        return !needsRuntimePermission || Settings.canDrawOverlays(context);
    }

    /** Starts the activity if one answers the intent; false where none does or it fails to start. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (!canHandleIntent(context, intent)) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the launchable apps are read through LauncherApps (Lollipop on) rather than the package manager. */
    public static final boolean useLauncherApps = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    /** The icon drawn on a bitmap of the launcher's icon size (48dp). */
    public static Bitmap createIconBitmap(Context context, Drawable icon) {
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
