/*
 * Keeps the color picker's alpha in step with its opacity seek bar. On each move it updates the
 * percentage label, rewrites the alpha of every color in the dialog's main color array, and hands
 * the new array to the main palette so the swatches redraw.
 */
package app.colorpicker;

import android.widget.SeekBar;

import androidx.core.graphics.ColorUtils;

import java.util.Arrays;

/**
 * Listener for the opacity SeekBar for colors.
 */
public final class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    
    public final ColorPickerDialogFragment fragment;
    
    public AlphaSeekListener(ColorPickerDialogFragment d) {
        fragment = d;
    }
    
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
        ColorPickerDialogFragment dialog;
        dialog = fragment;
        // The label shows the raw progress as a share of 255, with integer division. For example,
        // progress 128 gives 12800 / 255 = 50%.
        dialog.transparencyLabel.setText((progress * 100) / 255 + "%");
        // The value is inverted so that progress 0, the initial position, means alpha 255 (fully
        // opaque). Progress 255 means alpha 0.
        progress = 255 - progress;
        if (dialog.colors != null) {
            int[] iArr = Arrays.copyOf(dialog.colors, dialog.colors.length);
            for (int i = 0; i < iArr.length; i++) {
                // Only the alpha byte is replaced and red, green and blue are kept. So repeated
                // moves overwrite the previous alpha instead of compounding it.
                iArr[i] = ColorUtils.setAlphaComponent(dialog.colors[i], progress);
            }
            if (dialog.colors != iArr) {
                dialog.colors = iArr;
                if (dialog.palette != null) {
                    dialog.palette.setColors(dialog.selectedColor, iArr);
                }
            }
        }
    }
    
    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
        return;
    }
    
    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
        return;
    }
}
