package com.gn8.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.theme.LauncherUtils;
import com.gn8.launcher.LauncherSettings.Favorites;
import com.gn8.launcher.LauncherSettings.WorkspaceScreens;

import java.util.ArrayList;

/**
 * The desktop database: the screens in their order and the items placed on them and on the hotseat.
 */
public class LauncherProvider extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "launcher.db";

    public LauncherProvider(Context context) {
        // SQLiteOpenHelper runs onCreate once for a new file and onUpgrade only when this number
        // goes up; an existing launcher.db keeps the tables it was made with.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // appWidgetId defaults to -1, and every row that is not a widget keeps it, since addItem
        // sets it only for widgets. The container holds CONTAINER_DESKTOP, CONTAINER_HOTSEAT or a
        // folder's row id.
        db.execSQL("CREATE TABLE " + Favorites.TABLE_NAME + " (" + Favorites._ID + " INTEGER PRIMARY KEY, "
                + Favorites.TITLE + " TEXT, " + Favorites.INTENT + " TEXT, " + Favorites.CONTAINER + " INTEGER, "
                + Favorites.SCREEN + " INTEGER, " + Favorites.CELLX + " INTEGER, " + Favorites.CELLY + " INTEGER, "
                + Favorites.SPANX + " INTEGER, " + Favorites.SPANY + " INTEGER, " + Favorites.ITEM_TYPE + " INTEGER, "
                + Favorites.APPWIDGET_ID + " INTEGER NOT NULL DEFAULT -1, " + Favorites.ICON + " BLOB, "
                + Favorites.APPWIDGET_PROVIDER + " TEXT)");
        // The _ID here is the screen id that the caller gives, not one the database makes up;
        // screenRank sets the order.
        db.execSQL("CREATE TABLE " + WorkspaceScreens.TABLE_NAME + " (" + WorkspaceScreens._ID + " INTEGER PRIMARY KEY, "
                + WorkspaceScreens.SCREEN_RANK + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The screen ids in rank order. */
    public ArrayList<Long> loadWorkspaceScreens() {
        // Ascending rank: the screen with rank 0 comes first.
        return LauncherUtils.getScreenIdsFromCursor(getReadableDatabase().query(WorkspaceScreens.TABLE_NAME,
                new String[]{WorkspaceScreens._ID}, null, null, null, null, WorkspaceScreens.SCREEN_RANK));
    }

    public void addWorkspaceScreen(long screenId, int rank) {
        ContentValues values = new ContentValues();
        values.put(WorkspaceScreens._ID, screenId);
        values.put(WorkspaceScreens.SCREEN_RANK, rank);
        // A screen id already in the table makes insert fail without an exception and return -1;
        // the old row and its rank stay.
        getWritableDatabase().insert(WorkspaceScreens.TABLE_NAME, null, values);
    }

    /** Writes the item as a new row, a widget with its id and provider, and gives it the row's id. */
    public void addItem(ItemInfo item) {
        ContentValues values = new ContentValues();
        values.put(Favorites.TITLE, item.title == null ? null : item.title.toString());
        // The intent is kept as its URI string, or NULL when there is none.
        values.put(Favorites.INTENT, item.getIntent() == null ? null : item.getIntent().toUri(0));
        values.put(Favorites.CONTAINER, item.container);
        values.put(Favorites.SCREEN, item.screenId);
        values.put(Favorites.CELLX, item.cellX);
        values.put(Favorites.CELLY, item.cellY);
        values.put(Favorites.SPANX, item.spanX);
        values.put(Favorites.SPANY, item.spanY);
        values.put(Favorites.ITEM_TYPE, item.itemType);
        // Only widgets write these two columns; other rows get -1 and NULL.
        if (item instanceof LauncherAppWidgetInfo) {
            values.put(Favorites.APPWIDGET_ID, ((LauncherAppWidgetInfo) item).appWidgetId);
            values.put(Favorites.APPWIDGET_PROVIDER, ((LauncherAppWidgetInfo) item).providerName.flattenToString());
        }
        // insert returns -1 when it fails, and the item then holds -1 as its id.
        item.id = getWritableDatabase().insert(Favorites.TABLE_NAME, null, values);
    }

    /** Writes where the item now is: its container (a folder's id for an item in it), screen and cell. */
    public void moveItem(long id, long container, long screenId, int cellX, int cellY) {
        ContentValues values = new ContentValues();
        values.put(Favorites.CONTAINER, container);
        values.put(Favorites.SCREEN, screenId);
        values.put(Favorites.CELLX, cellX);
        values.put(Favorites.CELLY, cellY);
        // An id that matches no row changes nothing and raises no error.
        getWritableDatabase().update(Favorites.TABLE_NAME, values, Favorites._ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    public void resizeItem(long id, int spanX, int spanY) {
        ContentValues values = new ContentValues();
        values.put(Favorites.SPANX, spanX);
        values.put(Favorites.SPANY, spanY);
        getWritableDatabase().update(Favorites.TABLE_NAME, values, Favorites._ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    /** Drops the screen and ranks the others in the given order. */
    public void updateWorkspaceScreenOrder(java.util.List<Long> screenIds) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete and the inserts run as one transaction: if any step throws, endTransaction
        // rolls back and the old order stays.
        db.beginTransaction();
        try {
            db.delete(WorkspaceScreens.TABLE_NAME, null, null);
            for (int rank = 0; rank < screenIds.size(); rank++) {
                // addWorkspaceScreen gets the same database and so joins this transaction. Rank is
                // the list index: [7, 3] gives screen 7 rank 0 and screen 3 rank 1.
                addWorkspaceScreen(screenIds.get(rank), rank);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteItem(long id) {
        getWritableDatabase().delete(Favorites.TABLE_NAME, Favorites._ID + " = ?", new String[]{String.valueOf(id)});
    }

    /** The rows of the desktop and the hotseat: a cursor over id, intent, container, screen, cell and span, type,
     *  title, icon, the type that an edited item had before (a widget's id) and a widget's provider. */
    public Cursor queryFavorites() {
        // Ordered by id; the cursor's columns follow the order of this list.
        return getReadableDatabase().query(Favorites.TABLE_NAME, new String[]{Favorites._ID, Favorites.INTENT,
                Favorites.CONTAINER, Favorites.SCREEN, Favorites.CELLX, Favorites.CELLY, Favorites.SPANX,
                Favorites.SPANY, Favorites.ITEM_TYPE, Favorites.TITLE, Favorites.ICON, Favorites.APPWIDGET_ID, Favorites.APPWIDGET_PROVIDER},
                null, null, null, null, Favorites._ID);
    }
}
