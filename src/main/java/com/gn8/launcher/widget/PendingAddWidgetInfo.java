package com.gn8.launcher.widget;

import android.os.Bundle;

import com.gn8.launcher.LauncherAppWidgetProviderInfo;
import com.gn8.launcher.LauncherSettings;
import com.gn8.launcher.PendingAddItemInfo;

/**
 * A widget picked from the widgets list: its provider, the cells that it takes, and the options
 * that binding it hands on.
 */
public class PendingAddWidgetInfo extends PendingAddItemInfo {
    public final LauncherAppWidgetProviderInfo info;
    /**
     * Null unless the code that binds the widget sets it.
     */
    public Bundle bindOptions;

    public PendingAddWidgetInfo(LauncherAppWidgetProviderInfo info) {
        this.info = info;
        // Custom widgets are stored under their own item type; every other provider is stored as a
        // regular app widget.
        itemType = info.isCustomWidget ? LauncherSettings.Favorites.ITEM_TYPE_CUSTOM_APPWIDGET
                : LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
        componentName = info.provider;
        // The span is copied when the object is created, so later changes to info do not reach it.
        spanX = info.spanX;
        spanY = info.spanY;
    }
}
