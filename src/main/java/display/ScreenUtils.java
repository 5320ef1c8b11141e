package display;

import android.app.Activity;

/**
 * Screen helpers of the sidebar's screens and the store's set screen (the first commit names them display.ScreenUtils
 * and display.GifOptions).
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Colours the activity's status bar. */
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** Lets the window draw into the display cutout on the short edges (the store's set screen draws edge to edge). */
    public static void setLayoutInCutout(android.view.WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
