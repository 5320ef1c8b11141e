package com.gn8.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * A launchable activity of an installed app, as all apps lists it.
 */
public class AppInfo extends ItemInfoWithIcon {
    public ComponentName componentName;
    public Intent intent;
    /** The icon bitmap as a drawable, set with it (the sidebar's favourites show it). */
    public FastBitmapDrawable icon;

    public AppInfo(ActivityInfo info) {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
        componentName = new ComponentName(info.packageName, info.name);
        // The intent is built once. getIntent hands out this same object, so a change to it shows
        // wherever it is read.
        intent = makeLaunchIntent(componentName);
    }

    public static Intent makeLaunchIntent(ComponentName cn) {
        // NEW_TASK starts the app in a task of its own. RESET_TASK_IF_NEEDED lets the system reset
        // an existing task when it brings it forward.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(cn)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    /** A desktop shortcut for this app. */
    public ShortcutInfo makeShortcut() {
        ShortcutInfo info = new ShortcutInfo();
        info.itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
        // Copied, so the shortcut's intent can change without touching the app's.
        info.intent = new Intent(intent);
        info.title = title;
        // The bitmap is shared, not copied; the icon drawable is not carried over.
        info.iconBitmap = iconBitmap;
        return info;
    }
}
