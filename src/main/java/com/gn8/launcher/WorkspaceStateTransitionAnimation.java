/*
 * Animates the workspace into or out of overview. Each call cancels any running transition, stores
 * the new state and the switching flag on the workspace right away, then plays one AnimatorSet.
 * That set runs a 0-to-1 progress animator feeding the workspace's transition listener, the
 * workspace scale, the hotseat alpha and the overview panel alpha. A final listener gets the
 * transition states, the page count, the accessibility flag and the panel.
 */
package com.gn8.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

/**
 * Moves the desktop between its states: in the overview its pages shrink, the hotseat fades and the
 * overview panel shows.
 */
public class WorkspaceStateTransitionAnimation {
    static final float OVERVIEW_SCALE = 0.7f;
    static final int DURATION = 250;

    final Launcher mLauncher;
    final Workspace mWorkspace;
    AnimatorSet mStateAnimator;

    public WorkspaceStateTransitionAnimation(Launcher launcher, Workspace workspace) {
        mLauncher = launcher;
        mWorkspace = workspace;
    }

    public void animateToState(int toState, boolean animated) {
        // Only one transition runs at a time; cancelling the old set keeps two sets from driving
        // the same scale and alpha properties.
        if (mStateAnimator != null) {
            mStateAnimator.cancel();
        }
        TransitionStates states = new TransitionStates(toState);
        ViewGroup overviewPanel = mLauncher.mOverviewPanel;
        // Pages shrink to 70% in overview, for example, and return to full size in any other
        // state.
        float scale = states.stateIsOverview ? OVERVIEW_SCALE : 1f;
        // The panel is shown before its alpha animates toward 1, so the fade-in can be seen;
        // nothing here hides it again.
        if (states.stateIsOverview) {
            overviewPanel.setVisibility(View.VISIBLE);
        }
        // The state and the switching flag are set before the animators start, so the listeners
        // read the new state from their first update.
        mWorkspace.mState = toState;
        mWorkspace.mIsSwitchingState = true;

        ValueAnimator progress = ValueAnimator.ofFloat(0f, 1f);
        Workspace$StateTransitionListener listener = new Workspace$StateTransitionListener(mWorkspace);
        progress.addUpdateListener(listener);
        progress.addListener(listener);
        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(progress,
                ObjectAnimator.ofFloat(mWorkspace, View.SCALE_X, scale),
                ObjectAnimator.ofFloat(mWorkspace, View.SCALE_Y, scale),
                ObjectAnimator.ofFloat(mLauncher.mHotseat, View.ALPHA, states.stateIsOverview ? 0f : 1f),
                ObjectAnimator.ofFloat(overviewPanel, View.ALPHA, states.stateIsOverview ? 1f : 0f));
        // Accessibility is read once, at the start, and handed to the end listener.
        boolean accessibilityEnabled = ((AccessibilityManager) mLauncher.getSystemService(
                Context.ACCESSIBILITY_SERVICE)).isEnabled();
        animator.addListener(new WorkspaceStateTransitionAnimation$1(this, states, mWorkspace.getChildCount(),
                accessibilityEnabled, overviewPanel));
        // When not animated, the same set still runs with a zero duration, so the same listeners
        // fire either way.
        animator.setDuration(animated ? DURATION : 0);
        mStateAnimator = animator;
        animator.start();
    }
}
