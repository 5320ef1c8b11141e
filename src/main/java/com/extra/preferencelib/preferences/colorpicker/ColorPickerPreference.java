/*
 * A colour setting that opens a palette dialog with the opacity option on, then keeps the picked
 * colour as an int preference. showPicker can also be called alone to open the same dialog.
 */
package com.extra.preferencelib.preferences.colorpicker;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.Preference;
import android.util.AttributeSet;

import app.colorpicker.ColorPickerDialogFragment;
import app.colorpicker.ColorSelectionListener;
import launcher.launcher.note.R;

/**
 * A colour setting: a tap opens the colour-picker dialog (with its opacity bar), and the colour
 * picked is kept.
 */
public class ColorPickerPreference extends Preference {
    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default is read as an int colour, 0 if it has none.
        return a.getInt(index, 0);
    }

    @Override
    protected void onClick() {
        // The context must be an Activity to host the dialog; the stored colour, or 0 if none is
        // stored, starts selected.
        showPicker((Activity) getContext(), R.string.color_picker_default_title, getPersistedInt(0), true, color -> {
            // A change listener can refuse the colour, and then nothing is stored or redrawn.
            if (callChangeListener(color)) {
                persistInt(color);
                notifyChanged();
            }
        });
    }

    /** Opens the colour-picker dialog on the default palette. */
    public static ColorPickerDialogFragment showPicker(Activity activity, int titleId, int selected,
            boolean transparency, ColorSelectionListener listener) {
        ColorPickerDialogFragment picker = new ColorPickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("title_id", titleId);
        args.putInt("columns", 5);
        args.putInt("size", 40);
        picker.setArguments(args);
        picker.colors = ColorPickerDialogFragment.DEFAULT_COLORS;
        picker.selectedColor = selected;
        picker.showTransparency = transparency;
        picker.listener = listener;
        // Shown through the platform fragment manager under the tag color_picker; the picker is
        // returned so callers can keep it.
        picker.show(activity.getFragmentManager(), "color_picker");
        return picker;
    }
}
