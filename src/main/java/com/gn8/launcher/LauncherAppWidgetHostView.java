package com.gn8.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

/**
 * The view of an app widget on the desktop.
 */
public class LauncherAppWidgetHostView extends AppWidgetHostView {

    public LauncherAppWidgetHostView(Context context) {
        super(context);
    }

    /** Shows the host's error view in place of the widget. */
    public void switchToErrorView() {
        updateAppWidget(null);
    }
}
