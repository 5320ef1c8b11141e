package com.gn8.launcher.dragndrop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gn8.launcher.DragSource;
import com.gn8.launcher.DropTarget;
import com.gn8.launcher.DropTarget$DragObject;
import com.gn8.launcher.ItemInfo;

import java.util.ArrayList;

/**
 * Runs a drag: a picture of the item follows the finger over the drag layer, the drop targets under it are told
 * as it enters, moves and leaves them, and the one under it at the end takes the drop.
 */
public class DragController {
    /** Told when a drag starts and ends: the desktop adds and removes its extra empty screen, the bar shows. */
    public interface DragListener {
        void onDragStart(DropTarget$DragObject d);

        void onDragEnd();
    }

    private final DragLayer mDragLayer;
    private final ArrayList<DropTarget> mDropTargets = new ArrayList<>();
    private final ArrayList<DragListener> mListeners = new ArrayList<>();
    private DropTarget$DragObject mDragObject;
    private DropTarget mLastDropTarget;
    private DragOptions$PreDragCondition mPreDragCondition;
    private int mDownX;
    private int mDownY;
    private int mOffsetX;
    private int mOffsetY;

    /**
     * The layer hands its touches to this controller only once setup has run.
     */
    public DragController(DragLayer dragLayer) {
        mDragLayer = dragLayer;
        dragLayer.setup(this);
    }

    public void addDropTarget(DropTarget target) {
        mDropTargets.add(target);
    }

    public void removeDropTarget(DropTarget target) {
        mDropTargets.remove(target);
    }

    public void addDragListener(DragListener listener) {
        mListeners.add(listener);
    }

    public boolean isDragging() {
        return mDragObject != null;
    }

    /** Where the last touch on the drag layer went down; a long press starts its drag from there. */
    void onTouchDown(int x, int y) {
        if (!isDragging()) {
            mDownX = x;
            mDownY = y;
        }
    }

    /**
     * Picks up the item of the view: the view's picture follows the finger from where it went down. With a
     * condition, the drag is held back (and the listeners not told) until the condition lets it start.
     */
    public DropTarget$DragObject startDrag(View v, ItemInfo info, DragSource source,
                                           DragOptions$PreDragCondition preDragCondition) {
        // The drag starts where the finger went down, not at the view's position.
        DropTarget$DragObject d = new DropTarget$DragObject();
        d.dragInfo = info;
        d.dragSource = source;
        d.x = mDownX;
        d.y = mDownY;
        ImageView dragView = new ImageView(v.getContext());
        // Only a view with a size gets a picture, because a bitmap of width or height 0 can't be
        // created. A view with no size drags an empty image.
        if (v.getWidth() > 0 && v.getHeight() > 0) {
            Bitmap picture = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(picture));
            dragView.setImageBitmap(picture);
        }
        // This centres the picture on the finger. For a 100×60 view with the finger at (300, 400),
        // the picture's corner is at (250, 370).
        mOffsetX = v.getWidth() / 2;
        mOffsetY = v.getHeight() / 2;
        mDragLayer.addView(dragView, new FrameLayout.LayoutParams(v.getWidth(), v.getHeight()));
        d.dragView = dragView;
        mDragObject = d;
        mPreDragCondition = preDragCondition;
        // Placed now, so the picture never shows at the layer's corner.
        moveDragView();
        // With a condition, the listeners hear of the drag only once the finger has moved far
        // enough.
        if (preDragCondition != null) {
            preDragCondition.onPreDragStart(d);
        } else {
            // Copied first, so a listener can add listeners during the call without a
            // ConcurrentModificationException.
            for (DragListener listener : new ArrayList<>(mListeners)) {
                listener.onDragStart(d);
            }
        }
        return d;
    }

    private void moveDragView() {
        mDragObject.dragView.setTranslationX(mDragObject.x - mOffsetX);
        mDragObject.dragView.setTranslationY(mDragObject.y - mOffsetY);
    }

    /** The drag layer hands on every touch while a drag runs. */
    boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            return false;
        }
        DropTarget$DragObject d = mDragObject;
        // The event is in drag layer coordinates, since the drag layer forwards its own events
        // here.
        d.x = (int) ev.getX();
        d.y = (int) ev.getY();
        moveDragView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mPreDragCondition != null) {
                    // The distance is straight-line from the press. A move from (100, 100) to
                    // (103, 104) is 5.0.
                    if (!mPreDragCondition.shouldStartDrag(Math.hypot(d.x - mDownX, d.y - mDownY))) {
                        break;
                    }
                    mPreDragCondition.onPreDragEnd(d, true);
                    // Cleared, so this branch and onPreDragEnd each run only once for a drag.
                    mPreDragCondition = null;
                    for (DragListener listener : new ArrayList<>(mListeners)) {
                        listener.onDragStart(d);
                    }
                }
                DropTarget target = findDropTarget(d.x, d.y);
                // Each target gets exit or enter only when the target under the finger changes,
                // and gets onDragOver on every move while the finger stays over it.
                if (target != mLastDropTarget) {
                    if (mLastDropTarget != null) {
                        mLastDropTarget.onDragExit(d);
                    }
                    if (target != null) {
                        target.onDragEnter(d);
                    }
                    mLastDropTarget = target;
                }
                if (target != null) {
                    target.onDragOver(d);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A drag still held back by its condition never started, so it ends with no
                // target.
                drop(mPreDragCondition == null ? findDropTarget(d.x, d.y) : null);
                break;
            case MotionEvent.ACTION_CANCEL:
                drop(null);
                break;
        }
        // Every event is consumed while a drag runs, including ones of other kinds, which only
        // move the picture.
        return true;
    }

    private DropTarget findDropTarget(int x, int y) {
        Rect r = new Rect();
        // The last added (a folder icon over the desktop, the bar over the pages) is asked first.
        for (int i = mDropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = mDropTargets.get(i);
            if (target.isDropEnabled()) {
                target.getHitRectRelativeToDragLayer(r);
                if (r.contains(x, y)) {
                    return target;
                }
            }
        }
        return null;
    }

    private void drop(DropTarget target) {
        DropTarget$DragObject d = mDragObject;
        // This order lets every target see enter before exit, and exit before the drop.
        if (mLastDropTarget != null && mLastDropTarget != target) {
            mLastDropTarget.onDragExit(d);
        }
        boolean accepted = false;
        if (target != null) {
            if (target != mLastDropTarget) {
                target.onDragEnter(d);
            }
            // Set before onDragExit, so the target can tell the exit of a drop from the finger
            // just leaving it.
            d.dragComplete = true;
            target.onDragExit(d);
            if (target.acceptDrop(d)) {
                target.onDrop(d);
                accepted = true;
            }
        }
        d.dragComplete = true;
        if (mPreDragCondition != null) {
            mPreDragCondition.onPreDragEnd(d, false);
        }
        mDragLayer.removeView(d.dragView);
        // Read before the condition is cleared. Listeners get onDragEnd only when they got
        // onDragStart.
        boolean started = mPreDragCondition == null;
        // The state is cleared before the callbacks, so isDragging() is already false inside them.
        mDragObject = null;
        mLastDropTarget = null;
        mPreDragCondition = null;
        // A target that is not a View is passed as null. A target can still set cancelled in
        // onDrop to report failure.
        d.dragSource.onDropCompleted(target instanceof View ? (View) target : null, d, false,
                accepted && !d.cancelled);
        if (started) {
            for (DragListener listener : new ArrayList<>(mListeners)) {
                listener.onDragEnd();
            }
        }
    }
}
