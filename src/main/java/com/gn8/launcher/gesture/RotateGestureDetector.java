package com.gn8.launcher.gesture;

import android.view.MotionEvent;

import app.theme.LauncherUtils;

/**
 * Follows a two-finger rotation: the angle of the line between the first two fingers, in degrees,
 * at the previous and at the current touch event. The listener hears when the second finger goes
 * down (begin) and when one of the two lifts (end).
 */
public class RotateGestureDetector {
    private final LauncherUtils mListener;
    private float mPreDegrees;
    private float mCurDegrees;
    private boolean mInProgress;

    public RotateGestureDetector(LauncherUtils listener) {
        mListener = listener;
    }

    /** Takes the next touch event of the gesture; one with fewer than two fingers is ignored. */
    public void onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return;
        }
        // This is the angle of finger 1 as seen from finger 0, in -180 to 180 degrees. It is 0
        // when finger 1 is level and to the right, and 90 when it is straight below, since y grows
        // downwards.
        float degrees = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        int action = event.getActionMasked();
        boolean begins = action == MotionEvent.ACTION_POINTER_DOWN && !mInProgress;
        // On begin, both angles are equal, so the first change is 0. After that, the previous
        // angle is the last event's angle.
        mPreDegrees = begins ? degrees : mCurDegrees;
        mCurDegrees = degrees;
        if (begins) {
            mInProgress = true;
            mListener.onRotateBegin(this);
        } else if (mInProgress && (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL)) {
            mInProgress = false;
            mListener.onRotateEnd(this);
        }
    }

    public float getPreDegrees() {
        return mPreDegrees;
    }

    public float getCurDegrees() {
        return mCurDegrees;
    }
}
