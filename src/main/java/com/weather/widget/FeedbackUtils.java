package com.weather.widget;

import android.content.Context;

/**
 * Shared helpers; here the style that each custom widget shows, kept by widget id in
 * "widget_cfg_pref_name" (BasicWidget reads it back).
 */
public final class FeedbackUtils {
    private FeedbackUtils() {
    }

    public static void setWidgetType(Context context, int widgetId, String type) {
        context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).edit()
                .putString("pref_widget_type" + widgetId, type).apply();
    }
}
