package com.weather.widget;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Missing from the first commit, written from its caller (com.welrovan.sidebar.StorageClickListener kind 1, the
 * weather screen's locate button): takes the device's last known place and has the screen load its weather.
 */
public class LocationHelper {
    public final WidgetWeatherActivity activity;

    public LocationHelper(WidgetWeatherActivity activity) {
        this.activity = activity;
    }

    /**
     * Takes the freshest last known fix of the enabled providers. No new fix is requested.
     */
    public void requestLocation() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // no location permission: the place stays as it was
        }
        if (best != null) {
            // Saved as "lat,lng" from the doubles' text, e.g. "51.5,-0.12".
            activity.location = best.getLatitude() + "," + best.getLongitude();
            activity.settings.edit().putString("weather_location", activity.location).apply();
        }
        // This runs even with no new place, so the weather reloads for the saved one.
        activity.loadWeather();
    }
}
