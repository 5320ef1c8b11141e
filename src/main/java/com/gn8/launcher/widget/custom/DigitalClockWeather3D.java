package com.gn8.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.weather.widget.LiuDigtalClock;

import launcher.launcher.note.R;

/**
 * The clock and weather of the RR build: the clock in its wide layout.
 */
public class DigitalClockWeather3D extends LiuDigtalClock {
    public DigitalClockWeather3D(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResourcesID() {
        return R.layout.digital_clock_weather_widget_4x2;
    }
}
