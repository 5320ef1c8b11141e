package com.weather.widget;

/** Missing from the first commit (the weather screens are not in it): the weather that WidgetWeatherActivity shows. */
public class WeatherInfo {
    public String temperature;
    public String condition;
}
