package com.gn8.launcher.model;

import com.gn8.launcher.ItemInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the loader read from the desktop database: the screens in order, and the items on the
 * desktop and the hotseat.
 */
public class BgDataModel {
    public final ArrayList<ItemInfo> workspaceItems = new ArrayList<>();
    public final ArrayList<Long> workspaceScreens = new ArrayList<>();
    public final HashMap<Long, ItemInfo> itemsIdMap = new HashMap<>();
    /** The folders on the desktop and the hotseat, by id; the items in them are in itemsIdMap too. */
    public final HashMap<Long, com.gn8.launcher.FolderInfo> folders = new HashMap<>();

    /**
     * Each method here locks the model, as do ModelWriter's changes to its lists.
     */
    public synchronized void clear() {
        workspaceItems.clear();
        workspaceScreens.clear();
        appWidgets.clear();
        itemsIdMap.clear();
        folders.clear();
    }

    /**
     * The folders map is left alone here, so callers drop a folder's entry themselves.
     */
    public synchronized void removeItem(ItemInfo item) {
        itemsIdMap.remove(item.id);
        workspaceItems.remove(item);
        appWidgets.remove(item);
    }

    /**
     * Adding an item twice puts it twice in workspaceItems, while the id map keeps a single entry.
     */
    public synchronized void addItem(ItemInfo item) {
        itemsIdMap.put(item.id, item);
        workspaceItems.add(item);
        if (item instanceof com.gn8.launcher.LauncherAppWidgetInfo) {
            appWidgets.add((com.gn8.launcher.LauncherAppWidgetInfo) item);
        }
    }

    /** The widgets on the desktop and the hotseat, which are in workspaceItems too. */
    public final ArrayList<com.gn8.launcher.LauncherAppWidgetInfo> appWidgets = new ArrayList<>();
}
