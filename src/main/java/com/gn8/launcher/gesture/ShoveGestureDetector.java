package com.gn8.launcher.gesture;

import android.view.MotionEvent;

import app.theme.LauncherUtils;

/**
 * Follows a two-finger vertical shove: the average y of the first two fingers at the previous and
 * at the current touch event. The listener hears when the second finger goes down (begin) and when
 * one of the two lifts (end).
 */
public class ShoveGestureDetector {
    private final LauncherUtils mListener;
    private float mPrevAverageY;
    private float mCurrAverageY;
    private boolean mInProgress;

    public ShoveGestureDetector(LauncherUtils listener) {
        mListener = listener;
    }

    /** Takes the next touch event of the gesture; one with fewer than two fingers is ignored. */
    public void onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return;
        }
        // Only fingers 0 and 1 count. At y = 200 and y = 300 the average is 250.
        float averageY = (event.getY(0) + event.getY(1)) / 2;
        int action = event.getActionMasked();
        boolean begins = action == MotionEvent.ACTION_POINTER_DOWN && !mInProgress;
        // On begin, both values are equal, so the first shove is 0. After that, the previous value
        // is the last event's average.
        mPrevAverageY = begins ? averageY : mCurrAverageY;
        mCurrAverageY = averageY;
        if (begins) {
            mInProgress = true;
            mListener.onShoveBegin(this);
        } else if (mInProgress && (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL)) {
            mInProgress = false;
            mListener.onShoveEnd(this);
        }
    }

    public float getPrevAverageY() {
        return mPrevAverageY;
    }

    public float getCurrAverageY() {
        return mCurrAverageY;
    }
}
