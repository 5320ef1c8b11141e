package com.weather.widget.galaxystylewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Missing from the first commit (the weather widgets are not in it): the weather widget whose tap
 * (com.welrovan.sidebar.BatteryClickListener kind 6) opens the weather screen; {@link #widgetType} is its style.
 */
public class GalaxyWeatherWidget extends FrameLayout {
    public int widgetType;

    public GalaxyWeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
