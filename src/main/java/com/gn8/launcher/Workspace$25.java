/*
 * Item operator that detaches listeners from each FolderIcon it visits and returns false for every
 * item, so it matches none.
 */
package com.gn8.launcher;

import android.view.View;

import com.gn8.launcher.folder.FolderIcon;

final class Workspace$25 implements Workspace$ItemOperator {
    public Workspace$25() {
    }

    @Override
    public final boolean evaluate(View view, ItemInfo itemInfo) {
        if (view instanceof FolderIcon) {
            ((FolderIcon) view).removeListeners();
            return false;
        }
        return false;
    }
}
