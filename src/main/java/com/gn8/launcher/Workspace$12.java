/*
 * Tracks whether a LayoutTransition on the workspace is running: startTransition sets the
 * workspace flag, and endTransition clears it only when the whole transition has stopped, then
 * unregisters this listener so it covers one transition.
 */
package com.gn8.launcher;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

final class Workspace$12 implements LayoutTransition.TransitionListener {
    final Workspace workspace;

    public Workspace$12(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void endTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {
        // endTransition fires once per changing child, so checking isRunning waits for the last
        // one before clearing the flag and detaching.
        if (!layoutTransition.isRunning()) {
            Workspace.setTransitionRunning(this.workspace, false);
            layoutTransition.removeTransitionListener(this);
            this.workspace.getScrollForPage(0);
            this.workspace.getClass();
            this.workspace.getClass();
        }
    }

    @Override
    public final void startTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {
        Workspace.setTransitionRunning(this.workspace, true);
    }
}
