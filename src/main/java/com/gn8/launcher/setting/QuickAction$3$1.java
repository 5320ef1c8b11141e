package com.gn8.launcher.setting;

import android.view.View;

import app.theme.LauncherUtils;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;

import launcher.launcher.note.R;

/**
 * The label colour swatch of the icon settings (kind 1): the colour-picker dialog, the colour
 * picked saved under the key and shown (TextColorChangeListener).
 */
final class QuickAction$3$1 implements View.OnClickListener {
    final int kind;
    final IconLayoutActivity activity;
    final String key;

    QuickAction$3$1(int kind, IconLayoutActivity activity, String key) {
        this.kind = kind;
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        TextColorChangeListener listener = new TextColorChangeListener(activity, key);
        // The current colour, which reads as 0 when none has been saved.
        int current = LauncherUtils.getIntCustomDefault(activity, 0, key);
        // A picked colour goes through TextColorChangeListener as a preference change, so it is
        // saved and shown the same way. No Preference backs the swatch, so that argument is null.
        ColorPickerPreference.showPicker(activity, R.string.label_color_title, current, false,
                color -> listener.onPreferenceChange(null, color));
    }
}
