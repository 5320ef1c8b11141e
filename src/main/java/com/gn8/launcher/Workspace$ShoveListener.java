/*
 * Detects a two-finger vertical shove on the workspace by comparing the average Y of the fingers
 * at the end with the value saved when the shove began. While the gesture lasts, mTouchState is 6.
 */
package com.gn8.launcher;

import app.theme.LauncherUtils;

import com.gn8.launcher.gesture.ShoveGestureDetector;

final class Workspace$ShoveListener extends LauncherUtils {
    private float mPrePixels;
    final Workspace this$0;

    public Workspace$ShoveListener(Workspace workspace) {
        this.this$0 = workspace;
    }

    public final void onShoveBegin(ShoveGestureDetector shoveGestureDetector) {
        this.this$0.mTouchState = 6;
        this.mPrePixels = shoveGestureDetector.getPrevAverageY();
    }

    public final void onShoveEnd(ShoveGestureDetector shoveGestureDetector) {
        this.this$0.mTouchState = 0;
        float currAverageY = shoveGestureDetector.getCurrAverageY() - this.mPrePixels;
        // Screen Y grows downward, so moving from 500 to 800 (+300) gives code 11 and moving from
        // 800 to 500 gives code 10. Movement of 200 pixels or less either way gives no gesture.
        if (currAverageY > 200.0f) {
            this.this$0.handleTwoFingersGesture(11);
        } else if (currAverageY < -200.0f) {
            this.this$0.handleTwoFingersGesture(10);
        }
    }
}
