package com.gn8.launcher.shortcuts;

import com.gn8.launcher.ItemInfo;
import com.gn8.launcher.LauncherSettings;

/**
 * The app shortcuts of launchable apps.
 */
public class DeepShortcutManager {
    /** Only an app's own icon stands for the app, its shortcuts and its notifications. */
    public static boolean supportsShortcuts(ItemInfo info) {
        // Any other item type gives false.
        return info.itemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
    }
}
