package com.weather.widget;

/** Missing from the first commit (the weather screens are not in it): the city that the weather is shown for. */
public class CityInfo {
    public String cityName;
    public String cityId;
}
