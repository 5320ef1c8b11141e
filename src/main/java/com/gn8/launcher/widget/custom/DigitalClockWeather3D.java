package com.gn8.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.weather.widget.LiuDigtalClock4x2;

/**
 * The clock and weather of the RR build: the clock in its wide layout, as the S8 one.
 */
public class DigitalClockWeather3D extends LiuDigtalClock4x2 {
    /**
     * Passes the context and attributes on; all behaviour comes from LiuDigtalClock4x2.
     */
    public DigitalClockWeather3D(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
