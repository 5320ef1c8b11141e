package com.gn8.launcher.dragndrop;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame that holds the desktop, the hotseat and all apps, over which dragged items are drawn. While a drag
 * runs it takes the touches from the views below and hands them to the drag controller.
 */
public class DragLayer extends FrameLayout {
    private DragController mDragController;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setup(DragController dragController) {
        mDragController = dragController;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no controller, touches pass to the views below as usual.
        if (mDragController == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded for every touch, dragging or not, because a long press may start a drag
            // from it later.
            mDragController.onTouchDown((int) ev.getX(), (int) ev.getY());
        }
        if (!mDragController.isDragging()) {
            return false;
        }
        // The touch that the layer takes over from the view below counts too: a finger lifted right after the
        // long press ends the drag.
        mDragController.onTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // && binds tighter than ||, so the frame's own handling runs when there is no controller
        // or no drag.
        return mDragController != null && mDragController.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    /** The view's bounds in this layer's coordinates, pages scrolled and all. */
    public void getDescendantRectRelativeToSelf(View descendant, Rect r) {
        // Window positions include page scroll and translation. A layer at (0, 80) and a 96×120
        // icon at (40, 300) give (40, 220, 136, 340).
        int[] self = new int[2];
        int[] loc = new int[2];
        getLocationInWindow(self);
        descendant.getLocationInWindow(loc);
        r.set(loc[0] - self[0], loc[1] - self[1], loc[0] - self[0] + descendant.getWidth(),
                loc[1] - self[1] + descendant.getHeight());
    }
}
