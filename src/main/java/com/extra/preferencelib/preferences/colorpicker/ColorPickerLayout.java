/*
 * Links the advanced colour picker's view, a swatch and a hex field both ways: picks in the view
 * repaint the swatch and rewrite the text, and text typed as a colour moves the view. The
 * settingText flag keeps each side from feeding its own change back to the other.
 */
package com.extra.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.colorpicker.ColorSwatchDrawable;
import launcher.launcher.note.R;

/**
 * The advanced colour picker (lib_advanced_colorpicker_layout, opened from the colour dialog's
 * palette, ThemeActionClickListener kind 8): the picker view, the colour's swatch and, when
 * showHex, its #AARRGGBB text, which may also be typed.
 */
public class ColorPickerLayout extends LinearLayout implements ColorPickerView.OnColorChangedListener, TextWatcher {
    public ColorPickerView colorPickerView;
    public EditText hexInput;
    public ColorSwatchDrawable swatch;
    public boolean showHex = true;
    public int color;
    /**
     * True while this class itself writes the hex text or applies typed text, so the two listeners
     * don't answer each other.
     */
    private boolean settingText;

    public ColorPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        colorPickerView = findViewById(R.id.color_picker_view);
        colorPickerView.listener = this;
        hexInput = findViewById(R.id.color_picker_hex);
        hexInput.addTextChangedListener(this);
        // The swatch starts from color, which stays 0 until a pick or a typed colour sets it.
        swatch = new ColorSwatchDrawable(getResources(), color);
        ((ImageView) findViewById(R.id.color_picker_swatch)).setImageDrawable(swatch);
    }

    /** Shows the colour as #AARRGGBB (#RRGGBB without the opacity bar). */
    public void setColorText(int color) {
        settingText = true;
        // For example 0x80FF0000 shows as #80FF0000 with the opacity bar and as #FF0000 without
        // it.
        hexInput.setText(colorPickerView.alphaSliderEnabled ? String.format("#%08X", color)
                : String.format("#%06X", color & 0xFFFFFF));
        settingText = false;
    }

    @Override
    public void onColorChanged(int color) {
        this.color = color;
        swatch.color = color;
        swatch.invalidateSelf();
        // While typed text is being applied, the field is left as typed, so partial input and the
        // caret stay put.
        if (showHex && !settingText) {
            setColorText(color);
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (settingText) {
            return;
        }
        settingText = true;
        try {
            // Text that Color.parseColor can't read is ignored, and the view keeps its last
            // colour.
            colorPickerView.setColor(Color.parseColor(text.toString()), true);
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            // not a whole colour yet
        }
        settingText = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
