package com.gn8.launcher.util;

import com.gn8.launcher.ItemInfo;
import com.gn8.launcher.LauncherAppWidgetProviderInfo;

/**
 * A widget waiting for the system's bind dialog: where it goes on the desktop, its id and its
 * provider.
 */
public class PendingRequestArgs extends ItemInfo {
    private final int mAppWidgetId;
    private final LauncherAppWidgetProviderInfo mProvider;

    /**
     * The widget id and provider are fixed once this object is built.
     */
    public PendingRequestArgs(ItemInfo placement, int appWidgetId, LauncherAppWidgetProviderInfo provider) {
        super(placement);
        mAppWidgetId = appWidgetId;
        mProvider = provider;
    }

    public int getWidgetId() {
        return mAppWidgetId;
    }

    public LauncherAppWidgetProviderInfo getWidgetProvider() {
        return mProvider;
    }
}
