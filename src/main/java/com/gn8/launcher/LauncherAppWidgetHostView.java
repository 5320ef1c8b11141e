package com.gn8.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The view of an app widget, or of one of the launcher's own widgets, on the desktop. A long press
 * anywhere on it, even on a view of the widget that takes taps, is its long click.
 */
public class LauncherAppWidgetHostView extends AppWidgetHostView {
    /**
     * Runs after the long-press timeout; what it returns decides whether the rest of the gesture
     * is intercepted.
     */
    private final Runnable mCheckForLongPress = () -> mHasPerformedLongPress = performLongClick();
    private final int mTouchSlop;
    private boolean mHasPerformedLongPress;
    private float mDownX;
    private float mDownY;

    public LauncherAppWidgetHostView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Shows the host's error view in place of the widget. */
    public void switchToErrorView() {
        updateAppWidget(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cleared on each new touch, or one long press would take every later gesture from
                // the widget.
                mHasPerformedLongPress = false;
                mDownX = ev.getX();
                mDownY = ev.getY();
                postDelayed(mCheckForLongPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                // A move past the touch slop is a drag, not a press, so the long press is called
                // off.
                if (Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop) {
                    removeCallbacks(mCheckForLongPress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mCheckForLongPress);
                break;
        }
        // After a long press the rest of the gesture is the desktop's, not the widget's.
        return mHasPerformedLongPress;
    }
}
