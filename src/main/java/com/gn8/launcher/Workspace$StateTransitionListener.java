/*
 * Drives the workspace's state-transition progress from one animator. Progress is reset to 0 at
 * the start and then follows the animated fraction on each frame. When the animation ends, the
 * workspace completes the transition through onEndStateTransition.
 */
package com.gn8.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

final class Workspace$StateTransitionListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
   final Workspace this$0;

   public Workspace$StateTransitionListener(Workspace this$0) {
      this.this$0 = this$0;
   }

   public void onAnimationStart(Animator animation) {
      // Only in state 3 is the page indicator refreshed before the progress starts to move.
      if (this$0.mState == 3) {
         Workspace.updatePageIndicator(this$0);
      }
      Workspace.setTransitionProgress(this$0, 0.0F);
   }

   public void onAnimationUpdate(ValueAnimator animator) {
      Workspace.setTransitionProgress(this$0, animator.getAnimatedFraction());
   }

   public void onAnimationEnd(Animator animation) {
      this$0.onEndStateTransition();
   }
}
