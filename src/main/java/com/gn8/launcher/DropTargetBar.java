package com.gn8.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gn8.launcher.dragndrop.DragController;

/**
 * The bar of drop targets over the top of the desktop, shown while an item is dragged.
 */
public class DropTargetBar extends LinearLayout implements DragController.DragListener {
    public DropTargetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(DragController dragController) {
        dragController.addDragListener(this);
        for (int i = 0; i < getChildCount(); i++) {
            ButtonDropTarget target = (ButtonDropTarget) getChildAt(i);
            target.mDropTargetBar = this;
            dragController.addDropTarget(target);
        }
    }

    @Override
    public void onDragStart(DropTarget$DragObject d) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ButtonDropTarget) getChildAt(i)).onDragStart(d);
        }
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onDragEnd() {
        setVisibility(View.INVISIBLE);
    }
}
