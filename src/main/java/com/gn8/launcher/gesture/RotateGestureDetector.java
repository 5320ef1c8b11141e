package com.gn8.launcher.gesture;

import android.view.MotionEvent;

/**
 * Follows a two-finger rotation: the angle of the line between the first two fingers, in degrees,
 * at the previous and at the current touch event.
 */
public class RotateGestureDetector {
    private float mPreDegrees;
    private float mCurDegrees;

    /** Takes the next touch event of the gesture; one with fewer than two fingers is ignored. */
    public void onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return;
        }
        float degrees = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        mPreDegrees = event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN ? degrees : mCurDegrees;
        mCurDegrees = degrees;
    }

    public float getPreDegrees() {
        return mPreDegrees;
    }

    public float getCurDegrees() {
        return mCurDegrees;
    }
}
