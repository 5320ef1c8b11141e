/*
 * Creates and upgrades the SQLite database behind the favorite table. Each row stores a component
 * name, its package, an install time, a launch count and a last access time, and the component
 * name is indexed. Any version change runs onUpgrade, which drops the table, so every stored row
 * is lost.
 */
package favorite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FavoriteDbHelper extends SQLiteOpenHelper {

    public FavoriteDbHelper(Context context) {
        // Schema version 2. Raising this number makes Android call onUpgrade the next time the
        // database is opened.
        super(context, "sort_favorite.db", null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists favorite (_id integer not null primary key autoincrement, "
                + "componentname text not null, package text not null, installed long not null, "
                + "count int not null, lastAccess long not null " + ");");
        db.execSQL("CREATE INDEX IF NOT EXISTS index_component_name on favorite (componentname);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS favorite");
        onCreate(db);
        db.execSQL("CREATE INDEX IF NOT EXISTS index_component_name on favorite (componentname);");
    }
}
