package favorite;

import util.CustomPrefsHelper;
import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the favorite application entries backed by the sort_favorite database.
 */
public final class FavoriteManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static FavoriteManager favManager;
    public final FavoriteDbHelper dbHelper;

    public static final LastAccessComparator lastAccessOrder = new LastAccessComparator();

    public final ArrayList<FavoriteEntry> entries = new ArrayList<>();

    public final ArrayList<FavoriteEntry> pending = new ArrayList<>();

    public FavoriteManager(Context context) {
        // The application context keeps the helper from holding on to a short-lived context passed
        // in.
        dbHelper = new FavoriteDbHelper(context.getApplicationContext());
    }

    public static FavoriteManager getInstance(Context context) {
        if (favManager == null) {
            favManager = new FavoriteManager(context);
            final FavoriteManager finalFav = favManager;
            CustomPrefsHelper.execute(new androidx.activity.a_2(finalFav, 15), null);
        }
        return favManager;
    }

    /**
     * Works on a copy, so entries is never changed. It drops nulls and keeps only entries whose
     * installTime is exactly 1L. Walking backwards keeps removals from shifting indices not yet
     * visited.
     */
    public final ArrayList<FavoriteEntry> getInstalledFavorites() {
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
        Collections.sort(list, new h2.b(1));
        return list;
    }

    /**
     * The complement of getInstalledFavorites: it keeps non-null entries whose installTime is not
     * 1L.
     */
    public final ArrayList<FavoriteEntry> getUninstalledFavorites() {
        ArrayList<FavoriteEntry> list = new ArrayList<>(entries);
        for (int i = list.size() - 1; i >= 0; i--) {
            FavoriteEntry fe = list.get(i);
            if (fe == null) {
                list.remove(i);
                continue;
            }
            if (fe.installTime == 1L) list.remove(i);
        }
        Collections.sort(list, new com.gn8.launcher.allapps.e(2));
        return list;
    }

    /**
     * Uses the same filter as getInstalledFavorites, with the most recently accessed first.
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

    /**
     * Searching from the end means the last matching entry wins among duplicates. A null cn always
     * returns null.
     */
    public final FavoriteEntry findEntry(ComponentName cn) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            FavoriteEntry fe = entries.get(i);
            if (cn != null && fe != null && cn.equals(fe.componentName)) return fe;
        }
        return null;
    }

}
