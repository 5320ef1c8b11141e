/*
 * Hosts a single clock view, picked at construction by launcher build flags and added as the only
 * child.
 */
package com.gn8.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gn8.launcher.Utilities;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.LiuDigtalClock4x2;
import com.weather.widget.LiuDigtalClock4x2_2;

public class WeatherWidgetView extends FrameLayout {

    private final LiuDigtalClock weatherView;

    public WeatherWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Flags are tested in order and the first true one wins: IS_RR_LAUNCHER gives
        // DigitalClockWeather3D, IS_GS8_LAUNCHER LiuDigtalClock4x2, IS_O_LAUNCHER
        // LiuDigtalClock4x2_2, none gives LiuDigtalClock; the first three get a null AttributeSet.
        weatherView = Utilities.IS_RR_LAUNCHER ? new DigitalClockWeather3D(context, null) : Utilities.IS_GS8_LAUNCHER ? new LiuDigtalClock4x2(context, null) : Utilities.IS_O_LAUNCHER ? new LiuDigtalClock4x2_2(context, null) : new LiuDigtalClock(context);
        addView(weatherView);
    }

}
