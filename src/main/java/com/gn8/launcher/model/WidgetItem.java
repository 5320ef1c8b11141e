package com.gn8.launcher.model;

import android.content.ComponentName;

import com.gn8.launcher.LauncherAppWidgetProviderInfo;

/**
 * A widget of the widgets list: its provider and label.
 */
public class WidgetItem {
    public final ComponentName componentName;
    public final LauncherAppWidgetProviderInfo widgetInfo;
    public final String label;

    public WidgetItem(LauncherAppWidgetProviderInfo info, String label) {
        // The component is taken from the provider when the item is built.
        componentName = info.provider;
        widgetInfo = info;
        this.label = label;
    }
}
