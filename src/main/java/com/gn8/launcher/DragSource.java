package com.gn8.launcher;

import android.view.View;

/**
 * Where a drag starts (the desktop, a folder), told how it ended so that it can put the item back or let it go.
 */
public interface DragSource {
    /**
     * success says whether a target took the item; otherwise the source puts it back.
     */
    void onDropCompleted(View target, DropTarget$DragObject d, boolean isFlingToDelete, boolean success);
}
