package display;

import android.app.Activity;
import android.content.Context;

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

    /** The system's status bar height in pixels, 0 where it names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
