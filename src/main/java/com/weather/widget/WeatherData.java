package com.weather.widget;

/** Missing from the first commit: the weather read for a place, with the city that it names (FeedbackUtils.parseWeather). */
public class WeatherData extends WeatherInfo {
    public String cityName;
    public String cityId;
}
