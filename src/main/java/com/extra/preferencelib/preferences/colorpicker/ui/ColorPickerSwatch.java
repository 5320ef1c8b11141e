package com.extra.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A round swatch of one colour, such as the label colour of the icon settings.
 */
public class ColorPickerSwatch extends ImageView {
    public ColorPickerSwatch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(color);
        // The outline is 2 px and not scaled by density.
        swatch.setStroke(2, 0xFF757575);
        setImageDrawable(swatch);
    }
}
