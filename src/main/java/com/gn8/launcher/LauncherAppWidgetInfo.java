package com.gn8.launcher;

import android.content.ComponentName;

/**
 * A widget on the desktop: the host's id of it and its provider. The launcher's own widgets
 * (custom widgets) have ids at or below CUSTOM_WIDGET_ID.
 */
public class LauncherAppWidgetInfo extends ItemInfo {
    public static final int CUSTOM_WIDGET_ID = -100;

    public int appWidgetId = -1;
    public ComponentName providerName;

    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
        itemType = isCustomWidget() ? LauncherSettings.Favorites.ITEM_TYPE_CUSTOM_APPWIDGET
                : LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
    }

    public boolean isCustomWidget() {
        return appWidgetId <= CUSTOM_WIDGET_ID;
    }
}
