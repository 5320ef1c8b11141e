package com.gn8.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;

import app.theme.LauncherUtils;
import com.gn8.launcher.LauncherSettings.Favorites;
import com.gn8.launcher.model.BgDataModel;
import com.gn8.launcher.util.IntSet;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One load: reads the launchable apps, places them on the desktop and the hotseat on the first run,
 * reads the desktop from its database and binds it all to the callbacks it started with.
 */
public class LauncherModel$LoaderTask implements Runnable {
    /** How many desktop items one bind runnable adds. */
    static final int ITEMS_CHUNK = 6;

    final LauncherModel mModel;
    final Context mContext;
    final LauncherModel$Callbacks mCallbacks;
    public boolean mIsLoadingAndBindingWorkspace;
    private boolean mStopped;

    LauncherModel$LoaderTask(LauncherModel model, Context context, LauncherModel$Callbacks callbacks) {
        mModel = model;
        mContext = context;
        mCallbacks = callbacks;
    }

    /**
     * Only raises the flag; binds already posted by this task find no callbacks through
     * tryGetCallbacks.
     */
    void stopLocked() {
        synchronized (this) {
            mStopped = true;
        }
    }

    /** The model's callbacks, when they are still the ones this load started with and it was not stopped. */
    public LauncherModel$Callbacks tryGetCallbacks(LauncherModel$Callbacks oldCallbacks) {
        // Lock order: the model's lock, then the task, as in startLoader, which stops a task while
        // holding the model's lock.
        synchronized (mModel.mLock) {
            synchronized (this) {
                if (mStopped) {
                    return null;
                }
            }
            LauncherModel$Callbacks callbacks = mModel.getCallback();
            // Identity check: a newer Launcher's callbacks get nothing from a load started for an
            // older one.
            return callbacks == oldCallbacks ? callbacks : null;
        }
    }

    @Override
    public void run() {
        mIsLoadingAndBindingWorkspace = true;
        ArrayList<AppInfo> apps = loadAllApps();
        loadWorkspace(apps);
        bindWorkspace();
        ArrayList<AppInfo> list = new ArrayList<>(apps);
        LauncherModel.postRunnable(() -> {
            LauncherModel$Callbacks callbacks = tryGetCallbacks(mCallbacks);
            if (callbacks != null) {
                callbacks.bindAllApplications(list);
            }
        });
        // Widgets load after the apps' bind is posted; handler order delivers apps before widgets.
        mModel.mBgWidgetsModel.update(mContext, null);
        LauncherModel.postRunnable(() -> {
            LauncherModel$Callbacks callbacks = tryGetCallbacks(mCallbacks);
            if (callbacks != null) {
                ((Launcher) callbacks).bindAllWidgets(mModel.mBgWidgetsModel.mWidgetsList);
            }
        });
    }

    private ArrayList<AppInfo> loadAllApps() {
        ArrayList<AppInfo> loaded = mModel.loadPackageApps(null);
        ArrayList<AppInfo> apps = mModel.mBgAllAppsList.data;
        // Cleared, filled and sorted under the list's own lock, which the package changes take
        // too, so no one sees it half built.
        synchronized (apps) {
            apps.clear();
            apps.addAll(loaded);
            LauncherModel.sortApps(apps);
            return new ArrayList<>(apps);
        }
    }

    private void loadWorkspace(ArrayList<AppInfo> apps) {
        LauncherProvider provider = mModel.mProvider;
        // No screens means a new database: the apps are written in once, before the read below, so
        // that read finds them.
        if (provider.loadWorkspaceScreens().isEmpty()) {
            placeOnFirstRun(provider, apps);
        }
        HashMap<ComponentName, AppInfo> byComponent = new HashMap<>();
        for (AppInfo app : apps) {
            byComponent.put(app.componentName, app);
        }
        BgDataModel model = LauncherModel.sBgDataModel;
        synchronized (model) {
            // Cleared and refilled under the lock, so readers that take it see the old desktop or
            // the new one, never a mix.
            model.clear();
            model.workspaceScreens.addAll(provider.loadWorkspaceScreens());
            ArrayList<ShortcutInfo> inFolders = new ArrayList<>();
            try (Cursor c = provider.queryFavorites()) {
                while (c.moveToNext()) {
                    // Column 8 is the item type, as readPlace reads it.
                    if (c.getInt(8) == Favorites.ITEM_TYPE_APPWIDGET || c.getInt(8) == Favorites.ITEM_TYPE_CUSTOM_APPWIDGET) {
                        model.addItem(readAppWidget(c));
                        continue;
                    }
                    if (c.getInt(8) == Favorites.ITEM_TYPE_FOLDER) {
                        FolderInfo folder = readPlace(new FolderInfo(), c);
                        folder.expandFolder = folder.spanX > 1 || folder.spanY > 1;
                        folder.title = c.getString(9);
                        model.addItem(folder);
                        model.folders.put(folder.id, folder);
                        continue;
                    }
                    ShortcutInfo item = readPlace(new ShortcutInfo(), c);
                    try {
                        // A row whose intent does not parse is skipped; it stays in the database.
                        item.intent = Intent.parseUri(c.getString(1), 0);
                    } catch (URISyntaxException e) {
                        continue;
                    }
                    // An edited app icon is kept as a shortcut with its own title and icon; the
                    // appWidgetId column holds the type that it had before.
                    boolean edited = item.itemType == Favorites.ITEM_TYPE_SHORTCUT && c.getInt(11) != -1;
                    item.mDefaultItemType = edited ? c.getInt(11) : item.itemType;
                    item.title = c.getString(9);
                    AppInfo app = byComponent.get(item.intent.getComponent());
                    byte[] icon = c.getBlob(10);
                    if (icon != null) {
                        item.iconBitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
                    }
                    // An app icon takes the app's current title; an edited icon, stored as a
                    // shortcut, keeps its own.
                    if (app != null && item.itemType == Favorites.ITEM_TYPE_APPLICATION) {
                        item.title = app.title;
                    }
                    // The stored icon comes first; the app's is used when the row has none or it
                    // does not decode.
                    if (app != null && item.iconBitmap == null) {
                        item.iconBitmap = app.iconBitmap;
                    }
                    if (item.container == Favorites.CONTAINER_DESKTOP || item.container == Favorites.CONTAINER_HOTSEAT) {
                        model.addItem(item);
                    } else {
                        inFolders.add(item);
                    }
                }
            }
            // An item in a folder goes in at its rank (cellX); one whose folder is gone is dropped.
            inFolders.sort((a, b) -> Integer.compare(a.cellX, b.cellX));
            for (ShortcutInfo item : inFolders) {
                FolderInfo folder = model.folders.get(item.container);
                if (folder != null) {
                    model.itemsIdMap.put(item.id, item);
                    folder.contents.add(item);
                }
            }
        }
    }

    /** A widget's row: its place, its id and its provider, which the Launcher binds it to again. */
    private static LauncherAppWidgetInfo readAppWidget(Cursor c) {
        // Column 11 holds the host's widget id and column 12 the flattened provider; a name that
        // does not parse gives a null provider.
        return readPlace(new LauncherAppWidgetInfo(c.getInt(11),
                ComponentName.unflattenFromString(c.getString(12))), c);
    }

    /** A row's id, place, span and type, which every kind of item reads alike. */
    private static <T extends ItemInfo> T readPlace(T item, Cursor c) {
        item.id = c.getLong(0);
        item.container = c.getLong(2);
        item.screenId = c.getLong(3);
        item.cellX = c.getInt(4);
        item.cellY = c.getInt(5);
        item.spanX = c.getInt(6);
        item.spanY = c.getInt(7);
        item.itemType = c.getInt(8);
        return item;
    }

    /** The hotseat takes the first apps; the others fill the desktop screens row by row. */
    private void placeOnFirstRun(LauncherProvider provider, ArrayList<AppInfo> apps) {
        InvariantDeviceProfile idp = LauncherAppState.getIDP(mContext);
        int perScreen = idp.numColumns * idp.numRows;
        int hotseat = Math.min(idp.numHotseatIcons, apps.size());
        // E.g. 5 hotseat icons, a 4 by 5 grid and 47 apps: 42 are left, (42 + 19) / 20 = 3
        // screens; at least one when none are left.
        int screens = Math.max(1, (apps.size() - hotseat + perScreen - 1) / perScreen);
        for (int screen = 0; screen < screens; screen++) {
            provider.addWorkspaceScreen(screen, screen);
        }
        for (int i = 0; i < apps.size(); i++) {
            ShortcutInfo item = apps.get(i).makeShortcut();
            if (i < hotseat) {
                item.container = Favorites.CONTAINER_HOTSEAT;
                item.screenId = i;
                item.cellX = i;
                item.cellY = 0;
            } else {
                int index = i - hotseat;
                item.container = Favorites.CONTAINER_DESKTOP;
                // E.g. index 27 with 20 cells a screen and 4 columns: screen 1, cell 7 of it, so
                // cellX 3, cellY 1.
                item.screenId = index / perScreen;
                item.cellX = index % perScreen % idp.numColumns;
                item.cellY = index % perScreen / idp.numColumns;
            }
            provider.addItem(item);
        }
    }

    /** Binds the items of the first screen and the hotseat first, then those of the other screens. */
    private void bindWorkspace() {
        ArrayList<ItemInfo> items = new ArrayList<>();
        IntSet firstScreen = new IntSet();
        synchronized (LauncherModel.sBgDataModel) {
            ArrayList<ItemInfo> otherItems = new ArrayList<>();
            if (!LauncherModel.sBgDataModel.workspaceScreens.isEmpty()) {
                firstScreen.add(LauncherModel.sBgDataModel.workspaceScreens.get(0).intValue());
            }
            // Filtered from a copy, so the list posted to the main thread is not the model's own.
            LauncherUtils.filterCurrentWorkspaceItems(firstScreen,
                    new ArrayList<>(LauncherModel.sBgDataModel.workspaceItems), items, otherItems);
            items.addAll(otherItems);
        }
        // One handler keeps post order, so this runs before the chunks, and the finish runs after
        // them.
        LauncherModel.postRunnable(new Launcher$36(1, this, mCallbacks));
        for (int start = 0; start < items.size(); start += ITEMS_CHUNK) {
            // E.g. 14 items give chunks 0 to 6, 6 to 12 and 12 to 14.
            int end = Math.min(start + ITEMS_CHUNK, items.size());
            // a chunk of a load that was stopped meanwhile is dropped (tryGetCallbacks)
            LauncherModel.postRunnable(new Launcher$12(this, mCallbacks, items, start, end - start));
        }
        // the bind ends, and what waited for it (Launcher$20 kind 4) runs
        LauncherModel.postRunnable(new Launcher$20(5, this, mCallbacks));
    }
}
