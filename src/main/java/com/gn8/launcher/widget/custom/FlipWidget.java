package com.gn8.launcher.widget.custom;

import android.appwidget.AppWidgetProvider;

/**
 * The flip widget that the launcher adds as a custom widget: its component names the widget's
 * provider; its view (FlipWidgetView) shows the widgets kept for its id one at a time.
 */
public class FlipWidget extends AppWidgetProvider {
}
