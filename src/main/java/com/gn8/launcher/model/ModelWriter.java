package com.gn8.launcher.model;

import com.gn8.launcher.FolderInfo;
import com.gn8.launcher.ItemInfo;
import com.gn8.launcher.LauncherModel;
import com.gn8.launcher.LauncherProvider;
import com.gn8.launcher.LauncherSettings.Favorites;
import com.gn8.launcher.ShortcutInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what the user does on the desktop: the items in memory at once, their rows in the desktop database on the
 * loader's thread.
 */
public class ModelWriter {
    public final BgDataModel mBgDataModel;
    private final LauncherProvider mProvider;

    public ModelWriter(LauncherProvider provider, BgDataModel dataModel) {
        mProvider = provider;
        mBgDataModel = dataModel;
    }

    /** The item now lies in the container (the desktop, the hotseat or a folder's id) at the screen and cell. */
    public void moveItemInDatabase(ItemInfo item, long container, long screenId, int cellX, int cellY) {
        // This is read before the container changes, so a move into or out of a folder can be told
        // apart.
        boolean wasTopLevel = isTopLevel(item.container);
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        synchronized (mBgDataModel) {
            // Only a move between the top level and a folder changes workspaceItems. Desktop to
            // hotseat, or folder to folder, leaves it as it is.
            if (wasTopLevel && !isTopLevel(container)) {
                mBgDataModel.workspaceItems.remove(item);
            } else if (!wasTopLevel && isTopLevel(container)) {
                mBgDataModel.workspaceItems.add(item);
            }
        }
        // The id is copied so the queued write uses the values of this call.
        long id = item.id;
        LauncherModel.runOnWorkerThread(() -> mProvider.moveItem(id, container, screenId, cellX, cellY));
    }

    /** The item now takes the cells of the span from its cell (an expanded folder). */
    public void resizeItemInDatabase(ItemInfo item, int spanX, int spanY) {
        item.spanX = spanX;
        item.spanY = spanY;
        long id = item.id;
        LauncherModel.runOnWorkerThread(() -> mProvider.resizeItem(id, spanX, spanY));
    }

    /** Adds a new item (a folder) at the place; its id comes from the database at once. */
    public void addItemToDatabase(ItemInfo item, long container, long screenId, int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        // Unlike the other writes, this one runs at once on the calling thread, because the memory
        // maps below are keyed by the item's id.
        mProvider.addItem(item);
        synchronized (mBgDataModel) {
            if (isTopLevel(container)) {
                mBgDataModel.addItem(item);
            } else {
                // An item inside a folder goes only into the id map, not into workspaceItems.
                mBgDataModel.itemsIdMap.put(item.id, item);
            }
            if (item instanceof FolderInfo) {
                mBgDataModel.folders.put(item.id, (FolderInfo) item);
            }
        }
    }

    public void deleteItemFromDatabase(ItemInfo item) {
        ArrayList<ItemInfo> items = new ArrayList<>();
        items.add(item);
        deleteItemsFromDatabase(items);
    }

    /** Removes the items, and what the folders among them hold, from memory and from the database. */
    public void deleteItemsFromDatabase(Iterable<? extends ItemInfo> items) {
        ArrayList<Long> ids = new ArrayList<>();
        synchronized (mBgDataModel) {
            for (ItemInfo item : items) {
                // The ids are gathered under the lock, and the rows are deleted later on the
                // loader's thread.
                ids.add(item.id);
                mBgDataModel.removeItem(item);
                if (item instanceof FolderInfo) {
                    mBgDataModel.folders.remove(item.id);
                    // A deleted folder's contents leave the id map and the database. The folder's
                    // own contents list is not changed.
                    for (ShortcutInfo content : ((FolderInfo) item).contents) {
                        ids.add(content.id);
                        mBgDataModel.itemsIdMap.remove(content.id);
                    }
                } else {
                    // The container is looked up as a folder id. If no folder has that id, nothing
                    // more happens. Otherwise the item is cast to ShortcutInfo.
                    FolderInfo folder = mBgDataModel.folders.get(item.container);
                    if (folder != null) {
                        folder.remove((ShortcutInfo) item, false);
                    }
                }
            }
        }
        LauncherModel.runOnWorkerThread(() -> {
            for (long id : ids) {
                mProvider.deleteItem(id);
            }
        });
    }

    /** Writes the screens, in their new order, after the desktop made or dropped one. */
    public void updateWorkspaceScreenOrder(List<Long> screenIds) {
        // The caller's list is copied, so later changes to it reach neither the model nor the
        // queued write.
        ArrayList<Long> order = new ArrayList<>(screenIds);
        synchronized (mBgDataModel) {
            mBgDataModel.workspaceScreens.clear();
            mBgDataModel.workspaceScreens.addAll(order);
        }
        LauncherModel.runOnWorkerThread(() -> mProvider.updateWorkspaceScreenOrder(order));
    }

    private static boolean isTopLevel(long container) {
        return container == Favorites.CONTAINER_DESKTOP || container == Favorites.CONTAINER_HOTSEAT;
    }
}
