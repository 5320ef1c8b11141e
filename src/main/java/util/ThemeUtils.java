package util;

import android.content.Context;
import android.os.Build;

/** Sizes and device facts that the store's screens lay themselves out by. */
public final class ThemeUtils {
    /** Whether the window is to be laid out into the display cutout (Android 9 and later have cutouts). */
    public static boolean needsWindowFix = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    /** Whether Back closes a store screen outright (nothing sets it, so Back takes its ordinary way). */
    public static boolean finishOnBack;

    private ThemeUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The status bar's height, 0 where the system gives none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Whether the home and lock screens' wallpapers can be set apart (Android 7 and later), so the user is asked where. */
    public static boolean useDialogPicker() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
