package v4;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import themefile.ThemeFileUtils;

/**
 * Reads the pictures of an unzipped theme (ThemeFileUtils.themeDir/&lt;theme file name&gt;/).
 */
public final class ThemeUtils {
    /** Whether themes apply to the icons. */
    public static boolean enabled = true;
    /** Whether the screen's shape has been looked at (WallpaperListTask), and whether it is long (18.9:9 or longer). */
    public static boolean screenChecked;
    public static boolean isLongScreen;

    private ThemeUtils() {
    }

    /** The theme's picture of that name (name.png), or null when it has none. */
    public static Drawable loadThemeDrawable(String name, String themeFileName) {
        // The theme file name is joined straight onto themeDir, so themeDir must end in a
        // separator: name "clock" in theme "Blue" gives themeDir + "Blue/clock.png".
        String path = ThemeFileUtils.themeDir + themeFileName + File.separator + name + ".png";
        // createFromPath can still return null for a file that does not decode.
        return ThemeFileUtils.fileExists(path) ? Drawable.createFromPath(path) : null;
    }

    /**
     * Gives the activity's resources the night-mode bits of flags (Configuration.UI_MODE_NIGHT_*) and
     * has the activity apply its theme again over them (ResourcesUpdateRunnable).
     */
    public static void applyTheme(AppCompatActivity activity, Resources resources, int flags) {
        // Works on a copy, so the live configuration changes only through updateConfiguration.
        Configuration config = new Configuration(resources.getConfiguration());
        // Only the night bits come from flags: flags 0x20 (NIGHT_YES) with uiMode 0x11 gives 0x21,
        // keeping the type bits and replacing the night bits.
        config.uiMode = (flags & Configuration.UI_MODE_NIGHT_MASK) | (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        // Must follow the update so the delegate reads the new night bits.
        activity.getDelegate().applyDayNight();
    }

    /** Opens the installed theme app of that package; nothing happens where there is none. */
    public static void openTheme(Context context, String packageName) {
        // Null when the package is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /** Sets the theme package's picture {@code resId} (of {@code res}) as the wallpaper of the home and lock screens, cut to the screen. */
    public static void setWallpaperFromResource(android.content.Context context, Resources res, int resId) {
        // decodeResource returns null for a picture it cannot decode, and then nothing is set.
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeResource(res, resId);
        if (bitmap != null) {
            android.graphics.PointF size = wallpaper.WallpaperUtils.getScreenSize(
                    (android.view.WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE));
            try {
                // Both flags set the home and lock screens in the same call.
                wallpaper.WallpaperUtils.setWallpaper(context, bitmap, size,
                        android.app.WallpaperManager.FLAG_SYSTEM | android.app.WallpaperManager.FLAG_LOCK);
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static int dip2px(android.content.Context context, float dp) {
        // Same rounding as util.ThemeUtils.dpToPx.
        return util.ThemeUtils.dpToPx(context, dp);
    }
}
