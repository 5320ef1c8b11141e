package display;

import android.app.Activity;

/**
 * Screen helpers of the sidebar's screens (the first commit names them under display.ScreenUtils).
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Colours the activity's status bar. */
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
