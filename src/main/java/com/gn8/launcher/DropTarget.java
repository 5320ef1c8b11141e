package com.gn8.launcher;

import android.graphics.Rect;

/**
 * A view that a dragged item can be dropped on: the desktop, a folder icon, a button of the drop-target bar.
 */
public interface DropTarget {
    boolean isDropEnabled();

    /** Takes the dropped item; called only after acceptDrop said yes. */
    void onDrop(DropTarget$DragObject d);

    void onDragEnter(DropTarget$DragObject d);

    void onDragOver(DropTarget$DragObject d);

    void onDragExit(DropTarget$DragObject d);

    /**
     * Decides whether onDrop follows; buttons of the bar answer with supportsDrop.
     */
    boolean acceptDrop(DropTarget$DragObject d);

    /** The area, in the drag layer's coordinates, where a drop reaches this target. */
    void getHitRectRelativeToDragLayer(Rect outRect);
}
