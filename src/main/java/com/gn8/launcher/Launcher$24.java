/*
 * Background task that deletes a widget's id from the app widget host off the main thread, using
 * the id stored in the widget info.
 */
package com.gn8.launcher;

import android.os.AsyncTask;

final class Launcher$24 extends AsyncTask {
    final LauncherAppWidgetHost appWidgetHost;
    final LauncherAppWidgetInfo widgetInfo;

    public Launcher$24(LauncherAppWidgetHost host, LauncherAppWidgetInfo info) {
        super();
        this.appWidgetHost = host;
        this.widgetInfo = info;
    }

    public final Object doInBackground(Object[] objectArr) {
        Void[] voidArr = (Void[]) objectArr;
        // The task's parameters are not used, and it returns no result.
        this.appWidgetHost.deleteAppWidgetId(this.widgetInfo.appWidgetId);
        return null;
    }
}
