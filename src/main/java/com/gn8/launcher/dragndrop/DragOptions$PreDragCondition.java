package com.gn8.launcher.dragndrop;

import com.gn8.launcher.DropTarget$DragObject;

/**
 * Holds a drag back until the finger has moved far enough; until then the long press's popup stays.
 */
public interface DragOptions$PreDragCondition {
    /**
     * Called on each move with the distance in pixels from the press; true lets the drag start.
     */
    boolean shouldStartDrag(double distanceDragged);

    /**
     * Called by startDrag in place of the listeners' onDragStart.
     */
    void onPreDragStart(DropTarget$DragObject dragObject);

    /** dragStarted: the drag went on past the condition; false: it ended before. */
    void onPreDragEnd(DropTarget$DragObject dragObject, boolean dragStarted);
}
