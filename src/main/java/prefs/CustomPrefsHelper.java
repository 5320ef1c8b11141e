package prefs;

import android.content.Context;

import store.IconOverrideStore;

/**
 * Settings of the launcher's own screens, kept in its settings file.
 */
public final class CustomPrefsHelper {
    private CustomPrefsHelper() {
    }

    private static String get(Context context, String key) {
        return IconOverrideStore.getInstance(context).getString(IconOverrideStore.getPrefsName(context), key, "");
    }

    /** Whether the first-run welcome guide is still showing. */
    public static boolean getIsFirstRunWelcome(Context context) {
        return IconOverrideStore.getInstance(context).getBoolean(IconOverrideStore.getPrefsName(context),
                "pref_is_first_run_welcome", false);
    }

    /** The intent URI of the shortcut that the gesture of this setting opens, or "". */
    public static String getShortcutIntent(Context context, String gestureKey) {
        return get(context, gestureKey + "_shortcut_intent");
    }

    /** The hidden apps' package names, each followed by ';'. */
    public static String getHideAppsPkg(Context context) {
        return get(context, "pref_hide_apps");
    }

    /** "package;class" of the app that the gesture of this setting opens, or "". */
    public static String getGestureAppsPkg(Context context, String key) {
        return get(context, key);
    }

    /** The drawer's background style: "Dark", "Light", "Transparent" or "Custom", or "" where none is chosen. */
    public static String getDrawerBgColorStyle(Context context) {
        return get(context, "ui_drawer_bg_color_style");
    }

    public static void setDrawerBgColorStyle(Context context, String style) {
        IconOverrideStore.getInstance(context).putString(IconOverrideStore.getPrefsName(context), "ui_drawer_bg_color_style", style);
    }

    /** The drawer's background colour, the all-apps background at first. */
    public static int getDrawerBgColor(Context context) {
        return IconOverrideStore.getInstance(context).getInt(
                context.getResources().getColor(launcher.launcher.note.R.color.all_apps_background),
                IconOverrideStore.getPrefsName(context), "ui_drawer_bg_color");
    }
}
