package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;
import com.welrovan.sidebar.StorageClickListener;

import app.freestyle.TaskRunnable;
import app.launcher.ui.ActionClickListener;
import feedback.MessageDispatchHandler;
import launcher.launcher.note.R;

/**
 * Missing from the first commit (the weather screens are not in it), written at its shortest from its callers: the
 * weather of the place kept in weather_pref, loaded off the main thread (app/freestyle/TaskRunnable kind 5) and shown
 * through feedback/MessageDispatchHandler kind 1; the back arrow closes it (app/launcher/ui/ActionClickListener kind
 * 2), the locate button takes the device's place (com.welrovan.sidebar.StorageClickListener kind 1). There is no
 * weather service here: {@link #loadWeather(String)} finds none, so the screen shows no weather; with no place kept it
 * says that the weather is unavailable.
 */
public class WidgetWeatherActivity extends AppCompatActivity {
    /** The style of the weather widget last tapped. */
    public static int clickedWidgetType = -1;

    public SharedPreferences settings;
    public String location;
    public String cityCode;
    public final CityInfo city = new CityInfo();
    public Handler handler;
    public LocationHelper locationHelper;
    public View loadingView;
    public View contentView;
    public View errorView;
    public TextView cityView;
    public TextView temperatureView;
    public TextView conditionView;

    /** Opens the weather screen from a weather widget. */
    public static void launch(GalaxyWeatherWidget widget) {
        Context context = widget.getContext();
        context.startActivity(new Intent(context, WidgetWeatherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void onWidgetClicked(int widgetType) {
        clickedWidgetType = widgetType;
    }

    /** The weather service's answer for a place; there is no weather service here, so none. */
    public static String loadWeather(String location) {
        return null;
    }

    /** The city that a kept city code names. */
    public static CityInfo resolveCity(String cityCode) {
        CityInfo city = new CityInfo();
        city.cityId = cityCode;
        return city;
    }

    /** Shows the weather and keeps the city that it is for. */
    public static void updateWeather(WidgetWeatherActivity activity, WeatherInfo info, SharedPreferences settings, CityInfo city) {
        String name = info instanceof WeatherData && !TextUtils.isEmpty(((WeatherData) info).cityName)
                ? ((WeatherData) info).cityName : city.cityName;
        activity.cityView.setText(name);
        activity.temperatureView.setText(info.temperature);
        activity.conditionView.setText(info.condition);
        settings.edit().putString("weather_city_name", name).apply();
        activity.loadingView.setVisibility(View.INVISIBLE);
        activity.errorView.setVisibility(View.INVISIBLE);
        activity.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_weather_activity);
        settings = getSharedPreferences("weather_pref", Context.MODE_PRIVATE);
        location = settings.getString("weather_location", null);
        cityCode = settings.getString("weather_city_code", null);
        city.cityName = settings.getString("weather_city_name", null);
        city.cityId = cityCode;
        handler = new MessageDispatchHandler(this, 1);
        locationHelper = new LocationHelper(this);
        loadingView = findViewById(R.id.weather_loading);
        contentView = findViewById(R.id.weather_content);
        errorView = findViewById(R.id.weather_error);
        cityView = findViewById(R.id.weather_city);
        temperatureView = findViewById(R.id.weather_temperature);
        conditionView = findViewById(R.id.weather_condition);
        findViewById(R.id.weather_back).setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.weather_locate).setOnClickListener(new StorageClickListener(this, 1));
        loadWeather();
    }

    /** Loads the weather of {@link #location} off the main thread; with no place kept it says so at once. */
    public void loadWeather() {
        if (TextUtils.isEmpty(location)) {
            handler.sendEmptyMessage(404);
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        new Thread(new TaskRunnable(this, 5)).start();
    }
}
