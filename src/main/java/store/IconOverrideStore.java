package store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The launcher's named preference files, opened once each: the settings (getPrefsName) and stores
 * such as "change_icon", which keeps the titles the user gave edited icons, by component key.
 */
public class IconOverrideStore {
    private static IconOverrideStore sInstance;

    public final Context appContext;
    public final HashMap<String, SharedPreferences> prefsCache = new HashMap<>();
    /** Edits opened with edit(name) and not yet written, by file name. */
    public final HashMap<String, Integer> pendingCounts = new HashMap<>();

    private IconOverrideStore(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized IconOverrideStore getInstance(Context context) {
        // A different application context gets a fresh instance, which drops the cached files and
        // pending counts.
        if (sInstance == null || sInstance.appContext != context.getApplicationContext()) {
            sInstance = new IconOverrideStore(context);
        }
        return sInstance;
    }

    /** The settings file: the app's default preferences. */
    public static String getPrefsName(Context context) {
        // Package a.b gives a.b_preferences, the name of the default preferences file.
        return context.getPackageName() + "_preferences";
    }

    /**
     * Synchronized, so each file is opened and cached only once.
     */
    private synchronized SharedPreferences prefs(String name) {
        SharedPreferences prefs = prefsCache.get(name);
        if (prefs == null) {
            prefs = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
            prefsCache.put(name, prefs);
        }
        return prefs;
    }

    public boolean getBoolean(String name, String key, boolean defaultValue) {
        return prefs(name).getBoolean(key, defaultValue);
    }

    public void putBoolean(String name, String key, boolean value) {
        prefs(name).edit().putBoolean(key, value).apply();
    }

    /**
     * The default comes first here, unlike getBoolean and getString.
     */
    public int getInt(int defaultValue, String name, String key) {
        return prefs(name).getInt(key, defaultValue);
    }

    public String getString(String name, String key, String defaultValue) {
        return prefs(name).getString(key, defaultValue);
    }

    public void putString(String name, String key, String value) {
        prefs(name).edit().putString(key, value).apply();
    }

    public void saveInt(int value, String name, String key) {
        prefs(name).edit().putInt(key, value).apply();
    }

    public void putLong(long value, String name, String key) {
        prefs(name).edit().putLong(key, value).apply();
    }

    /**
     * Same as saveInt; both apply at once.
     */
    public void putInt(int value, String name, String key) {
        saveInt(value, name, key);
    }

    /** Every edit of the file is applied as it is made: none stays pending. */
    public void commit(String name) {
        // Locks pendingCounts, not this store. commit writes nothing; it only resets the count to
        // 0.
        synchronized (pendingCounts) {
            pendingCounts.put(name, 0);
        }
    }

    public void remove(String name, String key) {
        prefs(name).edit().remove(key).apply();
    }

    public SharedPreferences.Editor edit(String name) {
        synchronized (pendingCounts) {
            Integer count = pendingCounts.get(name);
            // The first edit of a file counts 1, each further one adds 1, until commit.
            pendingCounts.put(name, count == null ? 1 : count + 1);
        }
        return prefs(name).edit();
    }

    public void putFloat(SharedPreferences.Editor editor, String key, float value) {
        // apply runs on every call, so each value is written at once.
        editor.putFloat(key, value).apply();
    }
}
