package com.gn8.launcher.widget.custom;

import android.appwidget.AppWidgetProvider;

/**
 * The clock widget that the launcher adds as a custom widget: its component names the widget's
 * provider, and its look (SamsungClockView) follows the style kept for its id (FeedbackUtils).
 */
public class SamsungClockWidget extends AppWidgetProvider {
}
