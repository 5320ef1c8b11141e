/*
 * Animation listener that, when the animation ends, runs the workspace's
 * mRemoveEmptyScreenRunnable and then the caller's onComplete, skipping either one if it is null.
 */
package com.gn8.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class Workspace$9 extends AnimatorListenerAdapter {
    final Runnable val$onComplete;
    final Workspace this$0;

    public Workspace$9(Workspace workspace, Runnable runnable) {
        this.this$0 = workspace;
        this.val$onComplete = runnable;
    }

    public final void onAnimationEnd(Animator animator) {
        // The field is read when the animation ends, not at construction, so whatever runnable is
        // set at that moment is the one that runs.
        Runnable runnable = this.this$0.mRemoveEmptyScreenRunnable;
        if (runnable != null) {
            runnable.run();
        }
        Runnable runnable2 = this.val$onComplete;
        if (runnable2 != null) {
            runnable2.run();
        }
    }
}
