package com.gn8.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A button of the drop-target bar that takes the dragged item: remove, app info, uninstall. It shows only for
 * the items it can take and lights up while the item is over it.
 */
public abstract class ButtonDropTarget extends TextView implements DropTarget {
    public final Launcher mLauncher;
    public DropTargetBar mDropTargetBar;

    public ButtonDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = Launcher.getLauncher(context);
    }

    protected abstract boolean supportsDrop(ItemInfo info);

    /** Does this target's job on the dropped item. */
    abstract void completeDrop(DropTarget$DragObject d);

    void onDragStart(DropTarget$DragObject d) {
        // Targets that can't take the item are GONE, so the bar shows only those that can.
        // Activation is reset from any earlier drag.
        setVisibility(supportsDrop(d.dragInfo) ? View.VISIBLE : View.GONE);
        setActivated(false);
    }

    @Override
    public boolean isDropEnabled() {
        // mDropTargetBar must be set before the first drag. A hidden bar disables all its buttons.
        return getVisibility() == View.VISIBLE && mDropTargetBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean acceptDrop(DropTarget$DragObject d) {
        // This uses the same test as onDragStart, so a hidden target and a refusing one always
        // agree.
        return supportsDrop(d.dragInfo);
    }

    @Override
    public void onDragEnter(DropTarget$DragObject d) {
        setActivated(true);
    }

    @Override
    public void onDragOver(DropTarget$DragObject d) {
    }

    @Override
    public void onDragExit(DropTarget$DragObject d) {
        setActivated(false);
    }

    @Override
    public void onDrop(DropTarget$DragObject d) {
        new Launcher$35(1, this, d).run();
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        // The rect is in the drag layer's coordinates, the same as DragObject's x and y.
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(this, outRect);
    }
}
