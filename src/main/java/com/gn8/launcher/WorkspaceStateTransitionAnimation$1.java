/*
 * Listener for the workspace state animation. On start, it makes the page indicator auto-hide
 * unless the target state is spring-loaded. On a normal end it sets each page's long-click
 * handling and moves accessibility focus into a visible overview panel. A cancel skips that end
 * work, but the stored animator reference is cleared either way.
 */
package com.gn8.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

final class WorkspaceStateTransitionAnimation$1 extends AnimatorListenerAdapter {
   final WorkspaceStateTransitionAnimation this$0;
   /**
    * Set by onAnimationCancel. Android also calls onAnimationEnd after a cancel, so this flag is
    * what separates the two cases.
    */
   boolean canceled;
   final TransitionStates states;
   final int childCount;
   final boolean accessibilityEnabled;
   final ViewGroup overviewPanel;

   public WorkspaceStateTransitionAnimation$1(WorkspaceStateTransitionAnimation workspaceStateTransitionAnimation, TransitionStates states, int childCount, boolean enabled, ViewGroup overviewPanel) {
      this.this$0 = workspaceStateTransitionAnimation;
      this.canceled = false;
      this.states = states;
      this.childCount = childCount;
      this.accessibilityEnabled = enabled;
      this.overviewPanel = overviewPanel;
   }

   @Override
   public void onAnimationCancel(Animator animation) {
      canceled = true;
   }

   @Override
   public void onAnimationStart(Animator animation) {
      ((PagedView)this$0.mWorkspace).mPageIndicator.setShouldAutoHide(!states.stateIsSpringLoaded);
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      // This is cleared before the canceled check, so a canceled animation also stops being
      // recorded as running.
      this$0.mStateAnimator = null;
      if (canceled) {
         return;
      }
      if (Utilities.IS_P_LAUNCHER) {
         // childCount was captured when the animation was built. Any page missing by now comes
         // back as null from getChildAt and is skipped.
         for (int i = 0; i < childCount; i++) {
            CellLayout cl = (CellLayout) this$0.mWorkspace.getChildAt(i);
            if (cl != null) {
               // In overview, each page sends long clicks to the launcher. In any other state the
               // listener is removed.
               if (states.stateIsOverview) {
                  cl.setOnLongClickListener(this$0.mLauncher);
               } else {
                  cl.setOnLongClickListener(null);
               }
            }
         }
      }

      if (accessibilityEnabled && overviewPanel.getVisibility() == View.VISIBLE) {
         // This needs at least one child in the panel. After focus moves, the workspace's page
         // index change handler runs.
         overviewPanel.getChildAt(0).performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
         this$0.mWorkspace.onWorkspacePageIndexChange();
      }
   }
}
