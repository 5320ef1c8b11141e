package com.gn8.launcher;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Shared launcher helpers.
 */
public final class Utilities {
    /** Which of the product's launchers this build is: the note launcher, not the P launcher. */
    public static final boolean IS_P_LAUNCHER = false;
    public static final boolean IS_O_LAUNCHER = false;
    public static final boolean IS_GN8_LAUNCHER = false;
    public static final boolean IS_GS8_LAUNCHER = false;
    public static final boolean ATLEAST_JB_MR2 = android.os.Build.VERSION.SDK_INT >= 18;
    public static final boolean ATLEAST_P = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P;
    public static final boolean IS_RR_LAUNCHER = false;
    public static final boolean IS_PARALLAX_LAUNCHER = false;
    public static final boolean ATLEAST_LOLLIPOP = android.os.Build.VERSION.SDK_INT >= 21;
    public static final boolean ATLEAST_MARSHMALLOW = android.os.Build.VERSION.SDK_INT >= 23;

    /** Whether the home screen turns with the device at first: on tablets (600dp and wider) only. */
    public static boolean getAllowRotationDefaultValue(Context context) {
        // smallestScreenWidthDp is the shorter side of the screen, so the answer is the same in
        // portrait and landscape; a phone of 411dp gets false.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Only static members; no instances are made.
     */
    private Utilities() {
    }

    public static final boolean ATLEAST_S = android.os.Build.VERSION.SDK_INT >= 31;

    public static int pxFromDp(float size, android.util.DisplayMetrics metrics) {
        // The dp value times the screen density, rounded to the nearest pixel: 10dp at density
        // 2.625 is 26.25, so 26px.
        return Math.round(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }

    /** The bitmap at the launcher's icon size: itself where it has that size, else a scaled copy. */
    public static Bitmap resampleIconBitmap(Bitmap bitmap, Context context) {
        int size = LauncherAppState.getInstance(context).getInvariantDeviceProfile().getDeviceProfile(context).iconSizePx;
        // A bitmap already at the icon size comes back as the same object, not a copy, so the
        // caller shares it with its source.
        if (bitmap.getWidth() == size && bitmap.getHeight() == size) {
            return bitmap;
        }
        // Filtering smooths the scaled pixels, for example a 192px icon shrunk to 126px.
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /** Shows the bitmap behind the activity's window (the welcome guide's theme page). */
    public static void setWindowBackground(android.app.Activity activity, Bitmap background) {
        activity.getWindow().setBackgroundDrawable(new android.graphics.drawable.BitmapDrawable(activity.getResources(), background));
    }

    /** Colours the activity's status bar. */
    public static void setStatusColor(android.app.Activity activity, int color) {
        // Window.setStatusBarColor exists from API 21 (ATLEAST_LOLLIPOP) on.
        activity.getWindow().setStatusBarColor(color);
    }

    /** Whether the device shows the system's navigation bar (the framework's config_showNavigationBar). */
    public static boolean hasNavBar(android.content.res.Resources resources) {
        // getIdentifier answers 0 when the framework has no such resource.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // The id check comes first, so getBoolean never runs with an id that is not there.
        return id > 0 && resources.getBoolean(id);
    }
}
