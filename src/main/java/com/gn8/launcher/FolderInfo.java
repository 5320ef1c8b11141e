package com.gn8.launcher;

import java.util.ArrayList;

/**
 * A folder on the desktop and the shortcuts that it holds; its icon and its open view listen to its changes.
 */
public class FolderInfo extends ItemInfo {
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
    /** Whether the folder shows on the desktop expanded, its first items in a 3x3 (or 4x1) block. */
    public boolean expandFolder;
    final ArrayList<FolderListener> listeners = new ArrayList<>();

    /** Told when the folder's items change. */
    public interface FolderListener {
        void onAdd(ShortcutInfo item);

        void onRemove(ShortcutInfo item);

        void onItemsChanged(boolean animate);
    }

    public FolderInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_FOLDER;
    }

    public void add(ShortcutInfo item, boolean animate) {
        contents.add(item);
        for (FolderListener listener : new ArrayList<>(listeners)) {
            listener.onAdd(item);
        }
        itemsChanged(animate);
    }

    public void remove(ShortcutInfo item, boolean animate) {
        contents.remove(item);
        for (FolderListener listener : new ArrayList<>(listeners)) {
            listener.onRemove(item);
        }
    }

    public void itemsChanged(boolean animate) {
        for (FolderListener listener : new ArrayList<>(listeners)) {
            listener.onItemsChanged(animate);
        }
    }

    public void addListener(FolderListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FolderListener listener) {
        listeners.remove(listener);
    }
}
