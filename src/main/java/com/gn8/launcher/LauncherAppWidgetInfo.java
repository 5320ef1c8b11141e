package com.gn8.launcher;

import android.content.ComponentName;

/**
 * A widget on the desktop: the host's id of it and its provider. The launcher's own widgets
 * (custom widgets) are of the item type ITEM_TYPE_CUSTOM_APPWIDGET; their ids come from the host
 * too and key their settings.
 */
public class LauncherAppWidgetInfo extends ItemInfo {
    public int appWidgetId = -1;
    public ComponentName providerName;
    /** How far the install of the widget's app is, in percent, while the widget waits for its provider; -1 unknown. */
    public int installProgress = -1;

    /**
     * Every widget starts as a system widget; readPlace sets the custom type from the row
     * afterwards.
     */
    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
    }

    /**
     * Custom widgets are left out when an app comes or changes (bindWidgetsOfPackage).
     */
    public boolean isCustomWidget() {
        return itemType == LauncherSettings.Favorites.ITEM_TYPE_CUSTOM_APPWIDGET;
    }
}
