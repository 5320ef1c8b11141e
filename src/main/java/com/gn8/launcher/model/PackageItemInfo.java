package com.gn8.launcher.model;

import com.gn8.launcher.ItemInfo;

/**
 * A package in the widgets list: its name and the title that heads its widgets.
 */
public class PackageItemInfo extends ItemInfo {
    public final String packageName;

    /**
     * The title starts unset. WidgetsModel fills it with the app's label.
     */
    public PackageItemInfo(String packageName) {
        this.packageName = packageName;
    }
}
