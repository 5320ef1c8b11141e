package display;

import android.app.Activity;
import android.content.Context;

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

    /** The system's status bar height in pixels, 0 where it names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
