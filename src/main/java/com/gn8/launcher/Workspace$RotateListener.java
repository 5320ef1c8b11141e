/*
 * Turns a finished two-finger rotation into a gesture code for the workspace. It saves the angle
 * when rotation begins and compares the net turn at the end against 15 degrees either way. While
 * the gesture lasts, mTouchState is 6.
 */
package com.gn8.launcher;

import app.theme.LauncherUtils;

import com.gn8.launcher.gesture.RotateGestureDetector;

final class Workspace$RotateListener extends LauncherUtils {
    private float mPreDegrees;
    final Workspace this$0;

    public Workspace$RotateListener(Workspace workspace) {
        this.this$0 = workspace;
    }

    public final void onRotateBegin(RotateGestureDetector rotateGestureDetector) {
        this.this$0.mTouchState = 6;
        this.mPreDegrees = rotateGestureDetector.getPreDegrees();
    }

    public final void onRotateEnd(RotateGestureDetector rotateGestureDetector) {
        this.this$0.mTouchState = 0;
        float curDegrees = rotateGestureDetector.getCurDegrees() - this.mPreDegrees;
        int i;
        // For example, 10 to 30 degrees nets 20, which gives code 13, and 10 to -10 nets -20,
        // which gives code 12. A net turn from -15 to 15, limits included, returns without any
        // gesture.
        if (curDegrees > 15.0f) {
            i = 13;
        } else if (!(curDegrees < -15.0f)) {
            return;
        } else {
            i = 12;
        }
        this.this$0.handleTwoFingersGesture(i);
    }
}
