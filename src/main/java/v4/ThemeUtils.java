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

    private ThemeUtils() {
    }

    /** The theme's picture of that name (name.png), or null when it has none. */
    public static Drawable loadThemeDrawable(String name, String themeFileName) {
        String path = ThemeFileUtils.themeDir + themeFileName + File.separator + name + ".png";
        return ThemeFileUtils.fileExists(path) ? Drawable.createFromPath(path) : null;
    }

    /**
     * Gives the activity's resources the night-mode bits of flags (Configuration.UI_MODE_NIGHT_*) and
     * has the activity apply its theme again over them (ResourcesUpdateRunnable).
     */
    public static void applyTheme(AppCompatActivity activity, Resources resources, int flags) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.uiMode = (flags & Configuration.UI_MODE_NIGHT_MASK) | (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        activity.getDelegate().applyDayNight();
    }

    /** Opens the installed theme app of that package; nothing happens where there is none. */
    public static void openTheme(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
