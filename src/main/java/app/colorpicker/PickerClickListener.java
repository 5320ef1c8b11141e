/*
 * Dialog button handler that reads the current color from the layout's picker view. It passes the
 * color to the fragment's onColorSelected, which notifies listeners, records a recent color and
 * dismisses the dialog.
 */
package app.colorpicker;

import android.content.DialogInterface;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerLayout;

public final class PickerClickListener implements DialogInterface.OnClickListener {
    
    public final ColorPickerDialogFragment fragment;
    
    public final ColorPickerLayout layout;
    
    public PickerClickListener(ColorPickerDialogFragment d, ColorPickerLayout c) {
        fragment = d;
        layout = c;
    }
    
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int color = layout.colorPickerView.getColor();
        ColorPickerDialogFragment dialogFragment;
        dialogFragment = fragment;
        dialogFragment.onColorSelected(color);
    }
}
