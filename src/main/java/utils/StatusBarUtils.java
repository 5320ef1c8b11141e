package utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;

import app.theme.LauncherUtilsKt;

/**
 * Status-bar and ROM helpers of the sidebar's eye protection (the first commit names them utils. and
 * display.StatusBarUtils): the status bar's height, and MIUI's version and its own floating-window permission.
 */
public final class StatusBarUtils {
    /** Whether this is MIUI, whose overlay permission the eye-protection filter asks for first. */
    public static final boolean needsOverlayPermission = LauncherUtilsKt.getMiuiVersionCode() != -1;

    private StatusBarUtils() {
    }

    /** The system's status bar height in pixels, 0 where it names none. */
    public static int getStatusBarHeight(Context context) {
        return display.ScreenUtils.getStatusBarHeight(context);
    }

    /** MIUI's version number (8 for MIUI 8), -1 elsewhere. */
    public static int getMiuiVersion() {
        return LauncherUtilsKt.getMiuiVersionCode();
    }

    /** Whether MIUI lets this app show floating windows (its app op 24, OP_SYSTEM_ALERT_WINDOW). */
    public static boolean hasPopupPermission(Context context) {
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOp with these arguments is looked up by reflection. Outside an incoming binder
            // call, getCallingUid gives this app's own uid.
            Object mode = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class)
                    .invoke(ops, 24, Binder.getCallingUid(), context.getPackageName());
            // The Integer is unboxed, so this compares int values.
            return (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            // Any reflection failure counts as allowed, so the caller goes ahead without asking.
            return true;
        }
    }
}
