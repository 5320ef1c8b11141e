/*
 * Keeps an in-memory list of favorite entries loaded from the favorite table and hands out
 * filtered, sorted copies of it. getInstance creates one shared manager on first use and passes
 * loadFavorites to CustomPrefsHelper.execute. Each getter copies entries first, so callers can
 * reorder their result without changing the shared list. Entries whose installTime equals 1 are
 * kept by getInstalledFavorites and getSortedFavorites, and all other entries are kept by
 * getUninstalledFavorites.
 */
package favorite;

import prefs.CustomPrefsHelper;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the favorite application entries backed by the sort_favorite database.
 */
public final class FavoriteManager {

    public static FavoriteManager favManager;
    public final FavoriteDbHelper dbHelper;

    public static final LastAccessComparator lastAccessOrder = new LastAccessComparator();

    /**
     * loadFavorites replaces the contents of this list while holding the list's own monitor.
     */
    public final ArrayList<FavoriteEntry> entries = new ArrayList<>();

    public final ArrayList<FavoriteEntry> pending = new ArrayList<>();

    public FavoriteManager(Context context) {
        // The helper keeps the application context rather than the Context passed in.
        dbHelper = new FavoriteDbHelper(context.getApplicationContext());
    }

    public static FavoriteManager getInstance(Context context) {
        if (favManager == null) {
            favManager = new FavoriteManager(context);
            final FavoriteManager finalFav = favManager;
            // The load is handed to CustomPrefsHelper.execute with null as the second argument,
            // and the shared instance is returned without waiting for it.
            CustomPrefsHelper.execute(finalFav::loadFavorites, null);
        }
        return favManager;
    }

    /** Reads every row of the favorite table into entries, off the main thread. */
    final void loadFavorites() {
        ArrayList<FavoriteEntry> loaded = new ArrayList<>();
        // All null arguments select every column of every row. try-with-resources closes the
        // cursor even if getColumnIndexOrThrow throws.
        try (Cursor c = dbHelper.getReadableDatabase().query("favorite", null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                ComponentName cn = ComponentName.unflattenFromString(c.getString(c.getColumnIndexOrThrow("componentname")));
                // Rows whose componentname text cannot be parsed by unflattenFromString are
                // skipped.
                if (cn == null) continue;
                FavoriteEntry fe = new FavoriteEntry(cn);
                fe.rowId = c.getInt(c.getColumnIndexOrThrow("_id"));
                fe.packageName = c.getString(c.getColumnIndexOrThrow("package"));
                fe.installTime = c.getLong(c.getColumnIndexOrThrow("installed"));
                fe.launchCount = c.getInt(c.getColumnIndexOrThrow("count"));
                fe.lastAccess = c.getLong(c.getColumnIndexOrThrow("lastAccess"));
                loaded.add(fe);
            }
        }
        // The full result is built before the lock is taken, so the swap under the lock is short
        // and the list is never left half filled.
        synchronized (entries) {
            entries.clear();
            entries.addAll(loaded);
        }
    }

    public final ArrayList<FavoriteEntry> getInstalledFavorites() {
        ArrayList<FavoriteEntry> list = new ArrayList<>(entries);
        // The loop walks backwards so that removing index i does not shift elements that have not
        // been visited yet.
        for (int i = list.size() - 1; i >= 0; i--) {
            FavoriteEntry fe = list.get(i);
            if (fe == null) {
                list.remove(i);
                continue;
            }
            // Only entries with installTime exactly 1 survive. For example, install times [1, 5,
            // 1] keep the first and third entries.
            if (fe.installTime == 1L) continue;
            list.remove(i);
        }
        // Most launched first.
        Collections.sort(list, (a, b) -> Integer.compare(b.launchCount, a.launchCount));
        return list;
    }

    public final ArrayList<FavoriteEntry> getUninstalledFavorites() {
        ArrayList<FavoriteEntry> list = new ArrayList<>(entries);
        for (int i = list.size() - 1; i >= 0; i--) {
            FavoriteEntry fe = list.get(i);
            if (fe == null) {
                list.remove(i);
                continue;
            }
            // This is the inverse of the installed filter: entries with installTime 1 are dropped
            // and all others are kept.
            if (fe.installTime == 1L) list.remove(i);
        }
        Collections.sort(list, lastAccessOrder);
        return list;
    }

    /**
     * Uses the same filter as getInstalledFavorites but orders by most recent access instead of
     * launch count.
     */
    public final List getSortedFavorites() {
        ArrayList<FavoriteEntry> list = new ArrayList<>(entries);
        for (int i = list.size() - 1; i >= 0; i--) {
            FavoriteEntry fe = list.get(i);
            if (fe == null) {
                list.remove(i);
                continue;
            }
            if (fe.installTime == 1L) continue;
            list.remove(i);
        }
        Collections.sort(list, lastAccessOrder);
        return list;
    }

    public final FavoriteEntry findEntry(ComponentName cn) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            FavoriteEntry fe = entries.get(i);
            // The backward scan returns the last matching entry in list order. A null cn always
            // yields null.
            if (cn != null && fe != null && cn.equals(fe.componentName)) return fe;
        }
        return null;
    }

}
