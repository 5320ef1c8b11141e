package com.gn8.launcher;

import android.content.ComponentName;

/**
 * An item picked to be added to the desktop, not placed yet: its component.
 */
public class PendingAddItemInfo extends ItemInfo {
    public ComponentName componentName;
}
