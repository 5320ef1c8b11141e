package com.gn8.launcher.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gn8.launcher.InvariantDeviceProfile;
import com.gn8.launcher.LauncherSettings.Favorites;

/**
 * Frees the top row of the first desktop screen (screen 0) for the search bar: its items move one
 * row down, and those that would then leave the grid are deleted.
 */
public class LossyScreenMigrationTask {
    private final InvariantDeviceProfile mIdp;
    private final SQLiteDatabase mDb;

    public LossyScreenMigrationTask(Context context, InvariantDeviceProfile idp, SQLiteDatabase db) {
        mIdp = idp;
        mDb = db;
    }

    public void migrateScreen0() {
        String[] args = {String.valueOf(Favorites.CONTAINER_DESKTOP)};
        // Only items placed directly on screen 0 of the desktop are touched. Items in other
        // containers keep their rows.
        try (Cursor c = mDb.query(Favorites.TABLE_NAME, new String[]{Favorites._ID, Favorites.CELLY, Favorites.SPANY},
                Favorites.CONTAINER + " = ? and " + Favorites.SCREEN + " = 0", args, null, null, null)) {
            while (c.moveToNext()) {
                String[] id = {String.valueOf(c.getLong(0))};
                // Every item moves one row down, which frees row 0.
                int cellY = c.getInt(1) + 1;
                // A span of 0 or less counts as one row. With 5 rows, an item at row 3 spanning 2
                // moves to 4 and is deleted because 4 + 2 > 5. A one-row item there stays at row
                // 4.
                if (cellY + Math.max(1, c.getInt(2)) > mIdp.numRows) {
                    mDb.delete(Favorites.TABLE_NAME, Favorites._ID + " = ?", id);
                } else {
                    ContentValues values = new ContentValues();
                    values.put(Favorites.CELLY, cellY);
                    mDb.update(Favorites.TABLE_NAME, values, Favorites._ID + " = ?", id);
                }
            }
        }
    }
}
