/*
 * Robolectric test of FavoriteManager. It writes rows into the favorite table through
 * FavoriteDbHelper, then reads the manager's installed, uninstalled and sorted lists and looks one
 * entry up by component.
 */
package favorite;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteManagerTest {

    /**
     * The package column is taken from the flattened component name, so "a.pkg/.A" gives a.pkg.
     */
    private static void insert(SQLiteDatabase db, String cn, long installed, int count, long lastAccess) {
        ContentValues v = new ContentValues();
        v.put("componentname", cn);
        v.put("package", ComponentName.unflattenFromString(cn).getPackageName());
        v.put("installed", installed);
        v.put("count", count);
        v.put("lastAccess", lastAccess);
        db.insert("favorite", null, v);
    }

    /** getInstance loads sort_favorite.db; installed and uninstalled rows are split and ordered. */
    @Test
    public void loadsAndOrdersFavorites() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new FavoriteDbHelper(context).getWritableDatabase();
        // Installed b has the higher count (9 to 2) but a the later lastAccess (300 to 100).
        // Uninstalled d is later (70 to 50) with the lower count. So the asserted orders show
        // which field each list sorts by.
        insert(db, "a.pkg/.A", 1L, 2, 300L);
        insert(db, "b.pkg/.B", 1L, 9, 100L);
        insert(db, "c.pkg/.C", 0L, 5, 50L);
        insert(db, "d.pkg/.D", 0L, 1, 70L);
        db.close();

        // Clearing the singleton makes getInstance load from the database instead of reusing an
        // instance made earlier.
        FavoriteManager.favManager = null;
        FavoriteManager manager = FavoriteManager.getInstance(context);
        // Loading runs off the test thread, so the test polls up to 100 × 20 ms for four entries.
        for (int i = 0; i < 100 && manager.entries.size() < 4; i++) Thread.sleep(20);

        List<FavoriteEntry> installed = manager.getInstalledFavorites();
        assertEquals(2, installed.size());
        assertEquals("b.pkg", installed.get(0).packageName);
        assertEquals(9, installed.get(0).launchCount);
        assertEquals("a.pkg", ((FavoriteEntry) manager.getSortedFavorites().get(0)).packageName);
        List<FavoriteEntry> uninstalled = manager.getUninstalledFavorites();
        assertEquals("d.pkg", uninstalled.get(0).packageName);
        assertEquals("c.pkg", uninstalled.get(1).packageName);
        assertEquals(ComponentName.unflattenFromString("c.pkg/.C"),
                manager.findEntry(ComponentName.unflattenFromString("c.pkg/.C")).componentName);
    }
}
