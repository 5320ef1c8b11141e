package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;

import launcher.launcher.note.R;

/**
 * The 4 x 2 clock and weather of the S8 build: the clock in its wide layout.
 */
public class LiuDigtalClock4x2 extends LiuDigtalClock {
    public LiuDigtalClock4x2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResourcesID() {
        return R.layout.digital_clock_weather_widget_4x2;
    }
}
