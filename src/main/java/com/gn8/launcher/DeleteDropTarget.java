package com.gn8.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Takes an item off the desktop, the hotseat or its folder, and out of the database.
 */
public class DeleteDropTarget extends ButtonDropTarget {
    public DeleteDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean supportsDrop(ItemInfo info) {
        // Only shortcuts and folders can be removed; all-apps entries (AppInfo) cannot.
        return info instanceof ShortcutInfo || info instanceof FolderInfo;
    }

    @Override
    void completeDrop(DropTarget$DragObject d) {
        // The dragged view leaves with the drag's end.
        removeWorkspaceOrFolderItem(null, d.dragInfo, mLauncher);
    }

    /** Removes the item and its view (when given); a screen left empty goes. */
    public static void removeWorkspaceOrFolderItem(View view, ItemInfo info, Launcher launcher) {
        // The item goes first, so stripEmptyScreens sees the screen this removal emptied.
        launcher.removeItem(view, info, true);
        launcher.getWorkspace().stripEmptyScreens();
    }
}
