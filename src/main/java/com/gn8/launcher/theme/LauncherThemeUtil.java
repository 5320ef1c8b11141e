package com.gn8.launcher.theme;

import android.content.Context;

import res.IconTheme;

/**
 * The theme that is applied now.
 */
public final class LauncherThemeUtil {
    private LauncherThemeUtil() {
    }

    /**
     * The applied theme's package, which the theme receiver (Launcher$48) stores through
     * IconTheme.setThemePackageName; the flag that callers pass gives the same name either way.
     */
    public static String getThemePackageName(Context context, boolean quickSetting) {
        // This reads the same stored name that IconPackFragment writes through
        // setThemePackageName.
        return IconTheme.getStoredThemePackageName(context);
    }
}
