package com.gn8.launcher;

import android.appwidget.AppWidgetHost;
import android.content.Context;

/**
 * The host of the app widgets that the desktop shows.
 */
public class LauncherAppWidgetHost extends AppWidgetHost {
    public static final int APPWIDGET_HOST_ID = 1024;

    public LauncherAppWidgetHost(Context context) {
        super(context, APPWIDGET_HOST_ID);
    }
}
