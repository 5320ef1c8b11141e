/*
 * Static access to the launcher's settings. Reads go to LauncherUtils with a default supplied by
 * the caller. Writes use an editor that IconOverrideStore hands out for the settings file name,
 * and apply() saves them without blocking the caller. The int methods take the value or default
 * before the key, unlike the String and boolean ones.
 */
package com.gn8.launcher.setting;

import android.content.Context;
import android.content.SharedPreferences;

import app.theme.LauncherUtils;

import store.IconOverrideStore;

/**
 * The launcher's settings, read and written in its settings file; a wrong-typed value reads as the
 * default (LauncherUtils.kt).
 */
public final class LauncherPrefs {
    /**
     * Only static methods; no instances.
     */
    private LauncherPrefs() {
    }

    public static String getStringCustomDefault(Context context, String key, String defaultValue) {
        return LauncherUtils.getStringCustomDefault(context, key, defaultValue);
    }

    public static boolean getBooleanCustomDefault(Context context, String key, boolean defaultValue) {
        return LauncherUtils.getBooleanCustomDefault(context, key, defaultValue);
    }

    public static int getIntCustomDefault(Context context, int defaultValue, String key) {
        return LauncherUtils.getIntCustomDefault(context, defaultValue, key);
    }

    public static void putString(Context context, String key, String value) {
        edit(context).putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        edit(context).putBoolean(key, value).apply();
    }

    public static void putInt(Context context, int value, String key) {
        edit(context).putInt(key, value).apply();
    }

    /** An edit of the settings file, written at once as LauncherUtils.putFloat does. */
    private static SharedPreferences.Editor edit(Context context) {
        // The editor comes from the store under the file name it reports, and not from
        // Context.getSharedPreferences.
        IconOverrideStore store = IconOverrideStore.getInstance(context);
        String name = IconOverrideStore.getPrefsName(context);
        SharedPreferences.Editor editor = store.edit(name);
        // Each edit sets the store's pending count for this file back to 0 before the caller
        // writes its value.
        store.pendingCounts.put(name, 0);
        return editor;
    }
}
