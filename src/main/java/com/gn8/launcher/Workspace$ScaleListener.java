/*
 * Detects a two-finger spread or pinch on the workspace by comparing the finger span when scaling
 * begins with the span when it ends. Intermediate scale steps are ignored. While the gesture
 * lasts, mTouchState is 6.
 */
package com.gn8.launcher;

import android.view.ScaleGestureDetector;

final class Workspace$ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private float mPreSpan;
    final Workspace this$0;

    public Workspace$ScaleListener(Workspace workspace) {
        this.this$0 = workspace;
    }

    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        this.this$0.mTouchState = 6;
        this.mPreSpan = scaleGestureDetector.getCurrentSpan();
        return true;
    }

    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        this.this$0.mTouchState = 0;
        float currentSpan = scaleGestureDetector.getCurrentSpan();
        float f = this.mPreSpan;
        // The spans must differ by more than 200 pixels. Going from 300 to 600 gives code 6, going
        // from 600 to 300 gives code 5, and going from 300 to 450 does nothing.
        if (currentSpan - f > 200.0f) {
            this.this$0.handleTwoFingersGesture(6);
        } else if (f - currentSpan > 200.0f) {
            this.this$0.handleTwoFingersGesture(5);
        }
        super.onScaleEnd(scaleGestureDetector);
    }
}
