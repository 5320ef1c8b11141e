package com.extra.preferencelib.preferences.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;

import launcher.launcher.note.R;

/**
 * A colour setting: a tap offers the colours to choose from, and the one chosen is kept.
 */
public class ColorPickerPreference extends Preference {
    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }

    @Override
    protected void onClick() {
        int[] colors = getContext().getResources().getIntArray(R.array.label_colors);
        new AlertDialog.Builder(getContext()).setTitle(getTitle())
                .setItems(R.array.label_color_names, (dialog, which) -> {
                    if (callChangeListener(colors[which])) {
                        persistInt(colors[which]);
                        notifyChanged();
                    }
                }).show();
    }
}
