package com.welrovan.auto.wallpaper.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The auto-wallpaper module's settings file (the module is missing from the first commit; written for its callers):
 * whether the tutorial was seen, the gallery's photos and the artwork shown.
 */
public final class Prefs {
    private Prefs() {
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("auto_wallpaper", Context.MODE_PRIVATE);
    }
}
