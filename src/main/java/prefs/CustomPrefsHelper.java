package prefs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gn8.launcher.LauncherApplication;
import com.gn8.launcher.util.CharacterParser;
import com.gn8.launcher.util.OsUtil;

import java.io.File;

import app.util2.FileUtils;
import task.BackgroundTaskRunner;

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

    /** Whether the rounded-corner overlay is on (its screen's switch, CheckedChangeHandler kind 1). */
    public static boolean isCornerEnabled(Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getBoolean("pref_show_notification", false);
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

    /** Runs the task off the main thread, then the callback, when there is one, on the main thread. */
    public static void execute(Runnable task, Runnable callback) {
        BackgroundTaskRunner.execute(() -> {
            task.run();
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(callback);
            }
        });
    }

    /** Gives the path of each of the app's data folders (0 to 3) in its new place. */
    public interface MigrationPathHelper {
        String get(int index);
    }

    /**
     * Copies the app's four data folders from where they were kept before Android 11, the same path
     * under the root of the shared storage, to their new place; files already there are kept.
     */
    public static void runMigration(MigrationPathHelper paths, CharacterParser parser) {
        String newRoot = FileUtils.getParentPlayFolderPath();
        for (int index = 0; index < 4; index++) {
            String path = paths.get(index);
            if (path.startsWith(newRoot) && !newRoot.equals(LauncherApplication.ROOT_PATH)) {
                File old = new File(LauncherApplication.ROOT_PATH + path.substring(newRoot.length()));
                if (old.exists()) {
                    OsUtil.copyFileOrDirectory(old, new File(path));
                }
            }
        }
    }
}
