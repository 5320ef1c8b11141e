package com.gn8.launcher;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.gn8.launcher.model.WidgetsModel;
import com.gn8.launcher.widget.custom.BasicWidget;

import java.util.ArrayList;

/**
 * The host of the app widgets that the desktop shows. A change of the installed providers runs the
 * listeners that wait for it (Workspace$DeferredWidgetRefresh).
 */
public class LauncherAppWidgetHost extends AppWidgetHost {
    /**
     * The id under which the system keeps this host's widgets; another id would not reach the
     * widgets bound under this one.
     */
    public static final int APPWIDGET_HOST_ID = 1024;

    private final ArrayList<Runnable> mProviderChangeListeners = new ArrayList<>();

    public LauncherAppWidgetHost(Context context) {
        super(context, APPWIDGET_HOST_ID);
    }

    /**
     * Every system widget gets the launcher's view, so a long press on it works as it does on the
     * custom widgets.
     */
    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        return new LauncherAppWidgetHostView(context);
    }

    /** The view of one of the launcher's own widgets, its layout in a host view; null for an unknown provider. */
    public LauncherAppWidgetHostView createCustomView(Context context, ComponentName provider, int appWidgetId) {
        LauncherAppWidgetProviderInfo info = WidgetsModel.getCustomWidget(context, provider);
        if (info == null) {
            return null;
        }
        LauncherAppWidgetHostView hostView = new LauncherAppWidgetHostView(context);
        // Inflated with the host view as parent so it gets the right layout params, but not
        // attached; it is added just below.
        View widget = LayoutInflater.from(context).inflate(info.initialLayout, hostView, false);
        hostView.addView(widget);
        if (widget instanceof BasicWidget) {
            ((BasicWidget) widget).setAppWidget(appWidgetId);
        }
        return hostView;
    }

    @Override
    protected void onProvidersChanged() {
        // A copy, so that a listener may remove itself while the list is walked.
        for (Runnable listener : new ArrayList<>(mProviderChangeListeners)) {
            listener.run();
        }
    }

    public void addProviderChangeListener(Runnable listener) {
        mProviderChangeListeners.add(listener);
    }

    public void removeProviderChangeListener(Runnable listener) {
        mProviderChangeListeners.remove(listener);
    }
}
