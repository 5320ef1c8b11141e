package display;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen helpers of the sidebar's screens and the store's set screen (the first commit names them display.ScreenUtils
 * and display.GifOptions).
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Colours the activity's status bar. */
    public static void setStatusBarColor(Activity activity, int color) {
        // This only takes effect where the window draws the system bar backgrounds.
        activity.getWindow().setStatusBarColor(color);
    }

    /** Lets the window draw into the display cutout on the short edges (the store's set screen draws edge to edge). */
    public static void setLayoutInCutout(android.view.WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    /** The system's status bar height in pixels, 0 where it names none. */
    public static int getStatusBarHeight(Context context) {
        // The dimen is looked up by name in the framework's resources. getIdentifier gives 0 where
        // no such dimen exists.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** dp to whole pixels for these metrics. */
    public static int dpToPx(float dp, DisplayMetrics metrics) {
        // Rounds to the nearest pixel: 1.5 dp at density 3.0 is 4.5 px, which becomes 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /**
     * The colour that the sidebar's texts, icons and dividers take: the desktop's main colour while the colour mode
     * (settings, theme) is on, else -1 (white, no colour set).
     */
    public static int getTextColor(Context context) {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 is 0xFFFFFFFF, opaque white. It serves both as the default main colour and as the
        // result while colour mode is off.
        return prefs.getBoolean("pref_enable_color_mode", false) ? prefs.getInt("pref_desktop_main_color", -1) : -1;
    }

    /** The colour halfway between the two, alpha included (a divider tinted by the text colour). */
    public static int blendColor(int color1, int color2) {
        // Each channel is the integer mean, rounded down. Alpha 255 and 0 give 127, and white with
        // black gives 0xFF7F7F7F.
        return Color.argb((Color.alpha(color1) + Color.alpha(color2)) / 2, (Color.red(color1) + Color.red(color2)) / 2,
                (Color.green(color1) + Color.green(color2)) / 2, (Color.blue(color1) + Color.blue(color2)) / 2);
    }
}
