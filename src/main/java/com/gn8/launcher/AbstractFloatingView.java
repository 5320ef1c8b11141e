package com.gn8.launcher;

import android.content.Context;
import android.widget.FrameLayout;

import com.gn8.launcher.dragndrop.DragLayer;

/**
 * A view that opens over the desktop in the drag layer, an open folder or an icon's popup; Back, Home and a
 * tap outside close it.
 */
public abstract class AbstractFloatingView extends FrameLayout {
    public static final int TYPE_FOLDER = 1;
    public static final int TYPE_ACTION_POPUP = 2;

    protected boolean mIsOpen;

    public AbstractFloatingView(Context context) {
        super(context);
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    protected abstract boolean isOfType(int type);

    /** Takes the view out of the drag layer, fading it when animated. */
    protected abstract void handleClose(boolean animate);

    /**
     * The flag is cleared before handleClose, so a second close, even one from inside handleClose,
     * does nothing.
     */
    public final void close(boolean animate) {
        if (mIsOpen) {
            mIsOpen = false;
            handleClose(animate);
        }
    }

    /** The top open view whose type is in the mask, or null. */
    public static AbstractFloatingView getOpenView(int typeMask, Launcher launcher) {
        DragLayer dragLayer = launcher.getDragLayer();
        // It walks from the last child, so the view drawn on top is found first.
        for (int i = dragLayer.getChildCount() - 1; i >= 0; i--) {
            if (dragLayer.getChildAt(i) instanceof AbstractFloatingView) {
                AbstractFloatingView view = (AbstractFloatingView) dragLayer.getChildAt(i);
                // isOfType gets the whole mask, and each subclass decides how to test it.
                if (view.mIsOpen && view.isOfType(typeMask)) {
                    return view;
                }
            }
        }
        return null;
    }

    public static void closeAllOpenViews(Launcher launcher, boolean animate) {
        AbstractFloatingView view;
        // close is final and always clears mIsOpen when it runs, so each pass finds the next open
        // view and the loop ends.
        while ((view = getOpenView(~0, launcher)) != null) {
            view.close(animate);
        }
    }
}
