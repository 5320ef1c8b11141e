/*
 * Handles a newly picked label color by storing it under the key given at construction, showing it
 * on the activity's swatch and recoloring every preview icon.
 */
package com.gn8.launcher.setting;

import android.preference.Preference;
import android.text.TextUtils;

import com.gn8.launcher.BubbleTextView;

final class TextColorChangeListener implements Preference.OnPreferenceChangeListener {
    final IconLayoutActivity outer;
    final String key;

    public final boolean onPreferenceChange(Preference pre, Object obj) {
        int color = ((Integer) obj).intValue();
        LauncherPrefs.putInt(outer, color, key);
        IconLayoutActivity.getLabelColorSwatch(outer).setColor(color);
        // A desktop label color also clears the wallpaper auto-fit theme preference.
        if (TextUtils.equals(key, "ui_desktop_text_color_dark")) {
            LauncherPrefs.putBoolean(outer, "pref_theme_desktop_auto_fit_wallpaper", false);
        }
        for (BubbleTextView view : IconLayoutActivity.getIcons(outer)) {
            view.setTextColor(color);
        }
        // Returning true lets the preference accept the new value.
        return true;
    }

    public TextColorChangeListener(IconLayoutActivity iconLayoutActivity, String key) {
        super();
        outer = iconLayoutActivity;
        this.key = key;
    }
}
