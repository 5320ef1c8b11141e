package com.gn8.launcher.gesture;

import android.view.MotionEvent;

/**
 * Follows a two-finger vertical shove: the average y of the first two fingers at the previous and
 * at the current touch event.
 */
public class ShoveGestureDetector {
    private float mPrevAverageY;
    private float mCurrAverageY;

    /** Takes the next touch event of the gesture; one with fewer than two fingers is ignored. */
    public void onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return;
        }
        float averageY = (event.getY(0) + event.getY(1)) / 2;
        mPrevAverageY = event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN ? averageY : mCurrAverageY;
        mCurrAverageY = averageY;
    }

    public float getPrevAverageY() {
        return mPrevAverageY;
    }

    public float getCurrAverageY() {
        return mCurrAverageY;
    }
}
