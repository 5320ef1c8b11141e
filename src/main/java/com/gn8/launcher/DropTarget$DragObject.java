package com.gn8.launcher;

import android.view.View;

/**
 * An item being dragged: where it is, in the drag layer's coordinates, where it came from and the view drawn
 * under the finger.
 */
public class DropTarget$DragObject {
    public int x;
    public int y;
    /**
     * This is what the targets' acceptDrop tests.
     */
    public ItemInfo dragInfo;
    public DragSource dragSource;
    public View dragView;
    /** Set once the drop is over, whether a target took the item or not. */
    public boolean dragComplete;
    /** Set by a target that leaves the item where it was (app info, uninstall). */
    public boolean cancelled;
    /** Set when the drop target will finish the drop later (the uninstall screen answers first). */
    public boolean deferDragViewCleanupPostAnimation;
}
