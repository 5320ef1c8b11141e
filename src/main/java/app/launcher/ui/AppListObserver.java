/*
 * Reloads a FreeStyleWidgetView whenever the observed app list changes, without using the emitted
 * list's contents. When the widget has a presenter, the presenter gets a new copy of
 * AppEntry.allAppsCache and is reloaded for the widget's id. Without a presenter, nothing happens.
 */
package app.launcher.ui;

import android.content.Context;

import androidx.lifecycle.Observer;

import appinfo.AppEntry;

import java.util.ArrayList;

public final class AppListObserver implements Observer {
    public final FreeStyleWidgetView owner;
    public final Context context;

    public AppListObserver(FreeStyleWidgetView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onChanged(Object o) {
        ArrayList<AppEntry> apps = (ArrayList<AppEntry>) o;
        FreeStyleWidgetView widget = this.owner;
        apps.size();
        if (widget.presenter != null) {
            widget.presenter.appEntries = new ArrayList<>(AppEntry.allAppsCache);
            widget.loadPresenter(widget.widgetId);
        }
    }

}
