/*
 * Lays out the colour choices as a table of square swatches, rebuilt from scratch on each
 * setColors call. init must come first: it fixes the swatch side in pixels, the column count that
 * splits the colours into rows, and the listener that each swatch's tap calls. The swatch equal to
 * the selected colour gets a ring background. When primary is set, a "+" cell follows the last
 * swatch and opens the advanced picker.
 */
package com.extra.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.colorpicker.ColorPickerDialogFragment;
import app.colorpicker.ColorSelectionListener;
import app.colorpicker.ColorSwatchDrawable;
import app.launcher.ui.ThemeActionClickListener;

/**
 * The swatches of the colour-picker dialog in rows of the given number of columns; the selected
 * colour is ringed, and a tap reports its colour to the listener; the main palette ends with the advanced picker.
 */
public class ColorPickerPalette extends TableLayout {
    public boolean primary;
    public ColorPickerDialogFragment pickerDialog;
    private int swatchSize;
    private int columns;
    private ColorSelectionListener listener;

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** size: a swatch's side in dp. */
    public void init(int size, int columns, ColorSelectionListener listener) {
        // Turns dp into pixels and truncates, e.g. size 48 at density 2.0 gives 96 px.
        swatchSize = (int) (size * getResources().getDisplayMetrics().density);
        this.columns = columns;
        this.listener = listener;
    }

    public void setColors(int selectedColor, int[] colors) {
        // Without this, a second call would stack new rows under the old ones.
        removeAllViews();
        TableRow row = null;
        for (int i = 0; i < colors.length; i++) {
            // Starts a new row every columns swatches, e.g. with 4 columns at indices 0, 4 and 8.
            // Index 0 always qualifies, so row is set before its first use.
            if (i % columns == 0) {
                row = new TableRow(getContext());
                addView(row);
            }
            final int color = colors[i];
            ImageView swatch = new ImageView(getContext());
            swatch.setImageDrawable(new ColorSwatchDrawable(getResources(), color));
            // An eighth of the side on each edge, e.g. 12 px of 96, leaves room for the ring drawn
            // in the background.
            swatch.setPadding(swatchSize / 8, swatchSize / 8, swatchSize / 8, swatchSize / 8);
            // Colours are compared exactly, so duplicates of the selected colour are all ringed.
            if (color == selectedColor) {
                swatch.setSelected(true);
                GradientDrawable ring = new GradientDrawable();
                ring.setShape(GradientDrawable.OVAL);
                // The +1 keeps the stroke at least 1 px on small swatches, e.g. 96 / 16 + 1 = 7
                // px.
                ring.setStroke(swatchSize / 16 + 1, 0xFF3F51B5);
                swatch.setBackground(ring);
            }
            // listener is read when the tap happens, so init must have set it.
            swatch.setOnClickListener(v -> listener.onColorSelected(color));
            row.addView(swatch, new TableRow.LayoutParams(swatchSize, swatchSize));
        }
        if (primary) {
            // the advanced picker (ThemeActionClickListener kind 8) after the swatches
            TextView advanced = new TextView(getContext());
            advanced.setText("+");
            advanced.setGravity(Gravity.CENTER);
            advanced.setOnClickListener(new ThemeActionClickListener(this, 8));
            // A multiple of columns means the last row is full, or no row exists when colors is
            // empty. Then the "+" needs a new row, e.g. 8 colours in 4 columns; with 7, it fills
            // the second row's fourth cell.
            if (colors.length % columns == 0) {
                row = new TableRow(getContext());
                addView(row);
            }
            row.addView(advanced, new TableRow.LayoutParams(swatchSize, swatchSize));
        }
    }
}
