package com.gn8.launcher.widget.custom.freestyle;

import android.appwidget.AppWidgetProvider;

/**
 * The free-style apps widget: its component names the widget's provider (the free-style part).
 */
public class FreeStyleWidget extends AppWidgetProvider {
}
