package v4;

import android.graphics.drawable.Drawable;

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
}
