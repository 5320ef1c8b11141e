/*
 * Runnable with two tasks chosen by kind: kind 0 runs the workspace's delayed update, and any
 * other kind repeatedly checks a BubbleTextView's position, plays a short bounce the first time
 * the icon is found inside the screen, and reposts itself every 5000 ms.
 */
package com.gn8.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

final class Workspace$39 implements Runnable {
    // Selects which of the two tasks this runnable performs.
    public final int kind;
    final View val$target;

    public Workspace$39(int i, View view) {
        this.kind = i;
        this.val$target = view;
    }

    @Override
    public final void run() {
        View view = this.val$target;
        switch (this.kind) {
            case 0:
                Workspace.performDelayedUpdate((Workspace) view);
                return;
            default:
                // The target must be a BubbleTextView here and a Workspace for kind 0, or the cast
                // throws.
                BubbleTextView bubbleTextView = (BubbleTextView) view;
                // Fills the view's location buffer with its window position; x and y are then
                // compared with the display's pixel size.
                bubbleTextView.getLocationInWindow(BubbleTextView.getLocationBuffer(bubbleTextView));
                int i = bubbleTextView.getResources().getDisplayMetrics().widthPixels;
                int i2 = bubbleTextView.getResources().getDisplayMetrics().heightPixels;
                // Bounce the icon once while it is on screen; re-arm when it leaves the screen.
                if (BubbleTextView.getLocationBuffer(bubbleTextView)[0] <= 0 || BubbleTextView.getLocationBuffer(bubbleTextView)[0] > i || BubbleTextView.getLocationBuffer(bubbleTextView)[1] <= 0 || BubbleTextView.getLocationBuffer(bubbleTextView)[1] > i2) {
                    // An x or y of 0 or less counts as off screen, so an icon at the very left or
                    // top edge does not bounce.
                    BubbleTextView.setBounceShown(bubbleTextView, false);
                } else if (!BubbleTextView.isBounceShown(bubbleTextView)) {
                    BubbleTextView.setBounceShown(bubbleTextView, true);
                    bubbleTextView.getClass();
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(1000L);
                    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    // One second of seven evenly spaced translationY keyframes in pixels: rest,
                    // rise 30, drop back, rise 15, settle.
                    animatorSet.playTogether(ObjectAnimator.ofFloat(bubbleTextView, "translationY", 0.0f, 0.0f, -30.0f, 0.0f, -15.0f, 0.0f, 0.0f));
                    animatorSet.start();
                }
                // Reposted on every run, whether or not it bounced, so the check continues until
                // the callback is removed from the view.
                bubbleTextView.postDelayed(this, 5000L);
                return;
        }
    }
}
