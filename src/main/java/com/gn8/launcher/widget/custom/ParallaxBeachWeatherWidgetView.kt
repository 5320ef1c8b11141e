/*
 * A LiuDigtalClock subclass that always reports 24-hour format, allows text color changes and
 * refuses typeface changes. Its layout is chosen from a type key that is handed over through the
 * static tempType before the layout is requested.
 */
package com.gn8.launcher.widget.custom

import android.content.Context
import com.weather.widget.LiuDigtalClock
import launcher.launcher.note.R

class ParallaxBeachWeatherWidgetView(context: Context) : LiuDigtalClock(context, null) {
    private var type:String? = null
    companion object {
        @JvmField var tempType:String? = ""
    }

    override fun isSupportChangeTextColor(): Boolean = true

    override fun is24HourFormat(): Boolean = true

    override fun getLayoutResourcesID(): Int {
        // tempType is a one-shot hand-off: the next call to this method copies it into this
        // instance's type and clears it. Later calls and later instances keep their own type until
        // tempType is set again.
        if(tempType!=null) {
            type = tempType
            tempType = null
        }
        // Null, unknown keys and "parallax_weather_key_2" all fall through to the beach layout.
        return when(type){
            "parallax_weather_key_1" -> {
                R.layout.parallax_animal_weather_widget
            }
            "parallax_weather_key_3" -> {
                R.layout.parallax_emoji_weather_widget
            }
            "parallax_weather_key_4" -> {
                R.layout.parallax_food_weather_widget
            }
            "parallax_weather_key_5" -> {
                R.layout.parallax_gift_weather_widget
            }
            "parallax_weather_key_6" -> {
                R.layout.walking_weather_widget
            }
            else -> {
                R.layout.parallax_beach_weather_widget
            }
        }
    }

    override fun supportChangeTypeface() = false

}
