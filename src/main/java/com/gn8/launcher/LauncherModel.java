package com.gn8.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.gn8.launcher.model.BgDataModel;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Loads the installed apps and the desktop on a worker thread and binds them to the Launcher; keeps
 * both up to date when apps are installed, updated or removed.
 */
public class LauncherModel extends BroadcastReceiver {
    /**
     * Static: one desktop for the process, shared by every model; code that reads or changes it
     * locks on it.
     */
    public static final BgDataModel sBgDataModel = new BgDataModel();
    public static final ArrayList<Runnable> mBindCompleteRunnables = new ArrayList<>();

    /**
     * One loader thread, so loads, package changes, install sessions and database writes run one
     * at a time in the order posted.
     */
    private static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");
    static {
        sWorkerThread.start();
    }
    static final Handler sWorker = new Handler(sWorkerThread.getLooper());
    static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    final LauncherAppState mApp;
    final IconCache mIconCache;
    final LauncherProvider mProvider;
    public final AllAppsList mBgAllAppsList = new AllAppsList();
    public final com.gn8.launcher.model.WidgetsModel mBgWidgetsModel = new com.gn8.launcher.model.WidgetsModel();
    final Object mLock = new Object();
    /**
     * Weak, so a destroyed Launcher can be collected; results are then dropped, as getCallback
     * returns null.
     */
    private WeakReference<LauncherModel$Callbacks> mCallbacks;
    private LauncherModel$LoaderTask mLoaderTask;

    LauncherModel(LauncherAppState app, IconCache iconCache, LauncherProvider provider) {
        mApp = app;
        mIconCache = iconCache;
        mProvider = provider;
        app.getContext().getPackageManager().getPackageInstaller().registerSessionCallback(
                new LauncherModel$InstallSessionCallback(this), sWorker);
    }

    /**
     * An app being installed gets a promise icon on the desktop, in the first free cell, that shows the
     * install's progress; an update of an installed app gets none.
     */
    void onInstallSessionCreated(android.content.pm.PackageInstaller.SessionInfo session) {
        String packageName = session.getAppPackageName();
        // No promise for a package that already has launchable apps, as in an update, or that
        // already has a promise icon.
        if (packageName == null || !loadPackageApps(packageName).isEmpty() || !findPromiseItems(packageName).isEmpty()) {
            return;
        }
        ShortcutInfo item = new ShortcutInfo();
        item.itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
        item.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(packageName, ""));
        item.title = session.getAppLabel() == null ? packageName : session.getAppLabel();
        item.iconBitmap = session.getAppIcon();
        item.status = ShortcutInfo.FLAG_AUTOINSTALL_ICON;
        ArrayList<Long> newScreens = new ArrayList<>();
        ArrayList<ItemInfo> addedItems = new ArrayList<>();
        // Under the model's lock, so the cell found free is not taken by another add before this
        // item is kept.
        synchronized (sBgDataModel) {
            addToDesktop(item, newScreens);
            addedItems.add(item);
        }
        LauncherModel$Callbacks callbacks = getCallback();
        if (callbacks != null) {
            postRunnable(new Launcher$31((Launcher) callbacks, newScreens, new ArrayList(), addedItems, new ArrayList()));
        }
    }

    /** The install moved on: the app's promise icons show how far (Launcher$43, Workspace$30). */
    void onInstallSessionProgress(String packageName, float progress) {
        HashSet<ItemInfo> updates = new HashSet<>();
        for (ShortcutInfo item : findPromiseItems(packageName)) {
            item.status |= ShortcutInfo.FLAG_INSTALL_SESSION_ACTIVE;
            // Progress runs from 0 to 1; e.g. 0.425 becomes 42, the cast cutting off the fraction.
            item.installProgress = (int) (progress * 100);
            updates.add(item);
        }
        LauncherModel$Callbacks callbacks = getCallback();
        if (!updates.isEmpty() && callbacks != null) {
            postRunnable(new Launcher$43(0, callbacks, updates));
        }
    }

    /** An install that failed takes its promise icons away; one that succeeded is finished by the package broadcast. */
    void onInstallSessionFinished(String packageName, boolean success) {
        ArrayList<ShortcutInfo> promises = findPromiseItems(packageName);
        // A successful install is left to the package broadcast, whose addPackage turns the
        // promise into the app.
        if (success || promises.isEmpty()) {
            return;
        }
        synchronized (sBgDataModel) {
            for (ShortcutInfo item : promises) {
                // Row and model item go together, so a reload does not bring the promise back.
                mProvider.deleteItem(item.id);
                sBgDataModel.removeItem(item);
            }
        }
        LauncherModel$Callbacks callbacks = getCallback();
        if (callbacks != null) {
            HashSet<ComponentName> components = new HashSet<>();
            components.add(promises.get(0).getTargetComponent());
            postRunnable(new Launcher$44((Launcher) callbacks, new HashSet<String>(), components,
                    android.os.Process.myUserHandle()));
        }
    }

    /** The promise icons of the package on the desktop and the hotseat. */
    private ArrayList<ShortcutInfo> findPromiseItems(String packageName) {
        ArrayList<ShortcutInfo> promises = new ArrayList<>();
        // Walked under the model's lock into a list of its own, which callers use unlocked.
        synchronized (sBgDataModel) {
            for (ItemInfo info : sBgDataModel.workspaceItems) {
                if (info instanceof ShortcutInfo && ((ShortcutInfo) info).hasStatusFlag(3)
                        && packageName.equals(info.getTargetComponent().getPackageName())) {
                    promises.add((ShortcutInfo) info);
                }
            }
        }
        return promises;
    }

    public static Looper getWorkerLooper() {
        return sWorkerThread.getLooper();
    }

    /** Runs the runnable on the main thread. */
    public static void postRunnable(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    /** Runs the runnable on the loader's thread, after the loads and writes posted before it. */
    public static void runOnWorkerThread(Runnable runnable) {
        sWorker.post(runnable);
    }

    public void initialize(LauncherModel$Callbacks callbacks) {
        // Set under mLock, which startLoader and tryGetCallbacks read it under; a load begun for
        // the old callbacks then binds nothing.
        synchronized (mLock) {
            mCallbacks = new WeakReference<>(callbacks);
        }
    }

    public LauncherModel$Callbacks getCallback() {
        return mCallbacks == null ? null : mCallbacks.get();
    }

    /** Stops a load that is running and starts a new one for the current callbacks. */
    public void startLoader() {
        synchronized (mLock) {
            LauncherModel$Callbacks callbacks = getCallback();
            // No Launcher yet: nothing loads until initialize gives one.
            if (callbacks == null) {
                return;
            }
            if (mLoaderTask != null) {
                mLoaderTask.stopLocked();
            }
            mLoaderTask = new LauncherModel$LoaderTask(this, mApp.getContext(), callbacks);
            // Queued behind any earlier task, so two loads never overlap on the one loader thread.
            sWorker.post(mLoaderTask);
        }
    }

    /** Package broadcasts: an app installed, updated or removed. */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The data is a package: URI; the part after the scheme is the package name.
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (packageName == null) {
            return;
        }
        // An update sends REMOVED and then ADDED, both with EXTRA_REPLACING set; that pair is
        // handled as one update.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            // The removed half of an update is ignored, so the app's icons outlive it.
            if (!replacing) {
                sWorker.post(() -> removePackage(packageName));
            }
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action) && !replacing) {
            sWorker.post(() -> addPackage(packageName));
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
            sWorker.post(() -> updatePackage(packageName));
        }
    }

    /** The launchable activities of the package, or of every package but this one for null, with titles and icons. */
    ArrayList<AppInfo> loadPackageApps(String packageName) {
        Context context = mApp.getContext();
        // setPackage(null) sets no package, so null asks for every package.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0)) {
            if (context.getPackageName().equals(info.activityInfo.packageName)) {
                continue;
            }
            AppInfo app = new AppInfo(info.activityInfo);
            mIconCache.getTitleAndIcon(app, info);
            apps.add(app);
        }
        return apps;
    }

    /** Puts the apps in title order, as all apps shows them. */
    public static void sortApps(List<AppInfo> apps) {
        // Collator orders titles by the locale's rules rather than by char code; String.valueOf
        // keeps a null title from throwing.
        Collator collator = Collator.getInstance();
        apps.sort((a, b) -> collator.compare(String.valueOf(a.title), String.valueOf(b.title)));
    }

    /**
     * A new app goes to all apps and, in the first free cell, to the desktop; where its promise icon waits, that
     * icon becomes the app's (Launcher$42, Workspace$31).
     */
    void addPackage(String packageName) {
        // Widgets first, so those waiting for this app are bound even if it has no launchable
        // activity.
        bindWidgetsOfPackage(packageName);
        ArrayList<AppInfo> added = loadPackageApps(packageName);
        if (added.isEmpty()) {
            return;
        }
        synchronized (mBgAllAppsList.data) {
            mBgAllAppsList.data.addAll(added);
            sortApps(mBgAllAppsList.data);
        }
        ArrayList<ShortcutInfo> promises = findPromiseItems(packageName);
        ArrayList<ShortcutInfo> fulfilled = new ArrayList<>();
        ArrayList<Long> newScreens = new ArrayList<>();
        ArrayList<ItemInfo> addedItems = new ArrayList<>();
        synchronized (sBgDataModel) {
            for (AppInfo app : added) {
                ShortcutInfo item = app.makeShortcut();
                // Each new activity takes one waiting promise while any are left; the rest get new
                // desktop icons.
                if (!promises.isEmpty()) {
                    ShortcutInfo promise = promises.remove(0);
                    promise.intent = item.intent;
                    promise.title = item.title;
                    promise.iconBitmap = item.iconBitmap;
                    // Clearing the status drops the promise flags, so findPromiseItems no longer
                    // finds it.
                    promise.status = 0;
                    android.content.ContentValues values = new android.content.ContentValues();
                    values.put(LauncherSettings.Favorites.INTENT, item.intent.toUri(0));
                    values.put(LauncherSettings.Favorites.TITLE, String.valueOf(item.title));
                    // Only intent and title are written; the promise keeps its row and place.
                    updateItemInDatabaseHelper(mApp.getContext(), values, (int) promise.id);
                    fulfilled.add(promise);
                    continue;
                }
                addToDesktop(item, newScreens);
                addedItems.add(item);
            }
        }
        LauncherModel$Callbacks callbacks = getCallback();
        if (callbacks != null) {
            if (!fulfilled.isEmpty()) {
                postRunnable(new Launcher$42((Launcher) callbacks, fulfilled, new ArrayList(),
                        android.os.Process.myUserHandle()));
            }
            // New icons come in animated: the desktop turns to them and they bounce.
            postRunnable(new Launcher$31((Launcher) callbacks, newScreens, new ArrayList(), addedItems, added));
        }
    }

    /** Puts the item in the first free desktop cell, on a new last screen when none is free, and keeps it. */
    private void addToDesktop(ShortcutInfo item, ArrayList<Long> newScreens) {
        item.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
        if (!findEmptyCell(item, mApp.getInvariantDeviceProfile())) {
            // One above the highest screen id; e.g. screens 0, 1 and 4 give 5, and no screens give
            // 0.
            long screenId = 0;
            for (long id : sBgDataModel.workspaceScreens) {
                screenId = Math.max(screenId, id + 1);
            }
            // Its rank is the count before the add, so it becomes the last screen.
            mProvider.addWorkspaceScreen(screenId, sBgDataModel.workspaceScreens.size());
            sBgDataModel.workspaceScreens.add(screenId);
            newScreens.add(screenId);
            item.screenId = screenId;
            item.cellX = 0;
            item.cellY = 0;
        }
        // Written to the database and kept in the model; both callers hold the model's lock here.
        mProvider.addItem(item);
        sBgDataModel.addItem(item);
    }

    /** The first desktop cell, screen by screen and row by row, that no item covers. */
    private boolean findEmptyCell(ItemInfo item, InvariantDeviceProfile idp) {
        for (long screenId : sBgDataModel.workspaceScreens) {
            boolean[][] taken = new boolean[idp.numColumns][idp.numRows];
            for (ItemInfo info : sBgDataModel.workspaceItems) {
                if (info.container == LauncherSettings.Favorites.CONTAINER_DESKTOP && info.screenId == screenId) {
                    // Spans are cut at the grid's right and bottom edges.
                    for (int x = info.cellX; x < Math.min(idp.numColumns, info.cellX + info.spanX); x++) {
                        for (int y = info.cellY; y < Math.min(idp.numRows, info.cellY + info.spanY); y++) {
                            taken[x][y] = true;
                        }
                    }
                }
            }
            for (int y = 0; y < idp.numRows; y++) {
                for (int x = 0; x < idp.numColumns; x++) {
                    if (!taken[x][y]) {
                        item.screenId = screenId;
                        item.cellX = x;
                        item.cellY = y;
                        return true;
                    }
                }
            }
        }
        // Every screen is full, or there is none.
        return false;
    }

    /** The desktop's widgets of an app that came or changed go to the Launcher, which binds those that wait (Launcher$41). */
    private void bindWidgetsOfPackage(String packageName) {
        ArrayList<LauncherAppWidgetInfo> widgets = new ArrayList<>();
        synchronized (sBgDataModel) {
            for (LauncherAppWidgetInfo info : sBgDataModel.appWidgets) {
                if (!info.isCustomWidget() && packageName.equals(info.providerName.getPackageName())) {
                    widgets.add(info);
                }
            }
        }
        LauncherModel$Callbacks callbacks = getCallback();
        if (!widgets.isEmpty() && callbacks != null) {
            postRunnable(new Launcher$41((Launcher) callbacks, widgets));
        }
    }

    /** An updated app gets its new titles and icons in all apps and on the desktop. */
    void updatePackage(String packageName) {
        bindWidgetsOfPackage(packageName);
        // Dropped before the load below, which asks this same cache for titles and icons.
        mIconCache.removeIconsForPkg(packageName);
        ArrayList<AppInfo> updated = loadPackageApps(packageName);
        HashMap<ComponentName, AppInfo> byComponent = new HashMap<>();
        for (AppInfo app : updated) {
            byComponent.put(app.componentName, app);
        }
        synchronized (mBgAllAppsList.data) {
            // All of the package's apps are replaced, so an activity the update took away leaves
            // all apps.
            mBgAllAppsList.data.removeIf(app -> packageName.equals(app.componentName.getPackageName()));
            mBgAllAppsList.data.addAll(updated);
            sortApps(mBgAllAppsList.data);
        }
        synchronized (sBgDataModel) {
            for (ItemInfo info : sBgDataModel.workspaceItems) {
                // Matched by component, so an icon whose activity is gone keeps its old title and
                // icon.
                AppInfo app = byComponent.get(info.getTargetComponent());
                if (app != null && info instanceof ShortcutInfo) {
                    info.title = app.title;
                    ((ShortcutInfo) info).iconBitmap = app.iconBitmap;
                }
            }
        }
        LauncherModel$Callbacks callbacks = getCallback();
        if (callbacks != null) {
            postRunnable(new Launcher$40((Launcher) callbacks, updated, 0));
        }
    }

    /** A removed app leaves all apps, and its icons leave the desktop, the hotseat and the database. */
    void removePackage(String packageName) {
        ArrayList<AppInfo> removed = new ArrayList<>();
        synchronized (mBgAllAppsList.data) {
            for (AppInfo app : mBgAllAppsList.data) {
                if (packageName.equals(app.componentName.getPackageName())) {
                    removed.add(app);
                }
            }
            mBgAllAppsList.data.removeAll(removed);
        }
        synchronized (sBgDataModel) {
            // A copy, as removeItem may change the items being walked.
            List<ItemInfo> items = new ArrayList<>(sBgDataModel.workspaceItems);
            for (ItemInfo info : items) {
                ComponentName cn = info.getTargetComponent();
                if (cn != null && packageName.equals(cn.getPackageName())) {
                    mProvider.deleteItem(info.id);
                    sBgDataModel.removeItem(info);
                }
            }
            // The apps in folders go from the database too; the desktop takes them out of their folders.
            for (FolderInfo folder : sBgDataModel.folders.values()) {
                for (ShortcutInfo item : new ArrayList<>(folder.contents)) {
                    ComponentName cn = item.getTargetComponent();
                    if (cn != null && packageName.equals(cn.getPackageName())) {
                        mProvider.deleteItem(item.id);
                        sBgDataModel.itemsIdMap.remove(item.id);
                    }
                }
            }
        }
        mIconCache.removeIconsForPkg(packageName);
        LauncherModel$Callbacks callbacks = getCallback();
        if (callbacks != null) {
            HashSet<String> packages = new HashSet<>();
            packages.add(packageName);
            postRunnable(new Launcher$40((Launcher) callbacks, removed, 1));
            postRunnable(new Launcher$44((Launcher) callbacks, packages, new HashSet<ComponentName>(),
                    android.os.Process.myUserHandle()));
        }
    }

    // ---- For the edit-icon receiver (Launcher$48) ----

    /** Writes the values into the desktop database's row of the item, on the worker thread. */
    public static void updateItemInDatabaseHelper(Context context, android.content.ContentValues values, int id) {
        LauncherProvider provider = LauncherAppState.getInstance(context).getLauncherProvider();
        // The values are read when the write runs, not when it is posted.
        sWorker.post(() -> provider.getWritableDatabase().update(LauncherSettings.Favorites.TABLE_NAME, values,
                LauncherSettings.Favorites._ID + " = ?", new String[]{String.valueOf(id)}));
    }
}
