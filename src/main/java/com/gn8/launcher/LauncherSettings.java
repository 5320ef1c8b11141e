/*
 * Names the desktop database's two tables, their columns and the values stored in them.
 * LauncherProvider builds its tables and queries from these names. The workspaceScreens rows pair
 * a screen id with its rank, and each favorites row places one item in a container, at a screen,
 * cell and span.
 */
package com.gn8.launcher;

import android.provider.BaseColumns;

/**
 * The desktop database: table and column names, containers and item types.
 */
public final class LauncherSettings {

    /**
     * The screen id is the BaseColumns _ID, and screenRank orders the screens from 0 up.
     */
    public static final class WorkspaceScreens implements BaseColumns {
        public static final String TABLE_NAME = "workspaceScreens";
        public static final String SCREEN_RANK = "screenRank";
    }

    public static final class Favorites implements BaseColumns {
        public static final String TABLE_NAME = "favorites";
        public static final String TITLE = "title";
        public static final String INTENT = "intent";
        public static final String CONTAINER = "container";
        public static final String SCREEN = "screen";
        public static final String CELLX = "cellX";
        public static final String CELLY = "cellY";
        public static final String SPANX = "spanX";
        public static final String SPANY = "spanY";
        public static final String ITEM_TYPE = "itemType";
        public static final String APPWIDGET_ID = "appWidgetId";
        public static final String APPWIDGET_PROVIDER = "appWidgetProvider";
        public static final String ICON = "icon";

        /**
         * Container values below zero mark the desktop and the hotseat; an item inside a folder
         * stores the folder's row id in this column instead.
         */
        public static final int CONTAINER_DESKTOP = -100;
        public static final int CONTAINER_HOTSEAT = -101;

        public static final int ITEM_TYPE_APPLICATION = 0;
        public static final int ITEM_TYPE_SHORTCUT = 1;
        public static final int ITEM_TYPE_FOLDER = 2;
        public static final int ITEM_TYPE_APPWIDGET = 4;
        public static final int ITEM_TYPE_CUSTOM_APPWIDGET = 5;
    }
}
