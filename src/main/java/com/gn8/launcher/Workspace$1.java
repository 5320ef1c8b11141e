/*
 * Listens for double taps on the workspace and, when the workspace can handle one and the
 * double-tap gesture setting is on, starts launcher gesture action 7.
 */
package com.gn8.launcher;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.theme.LauncherUtils;

final class Workspace$1 extends GestureDetector.SimpleOnGestureListener {
    final Workspace workspace;

    public Workspace$1(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        Workspace workspace = this.workspace;
        if (Workspace.canHandleDoubleTap(workspace) && Workspace.mDoubleTapGestureOn) {
            LauncherUtils.startGestureAction(7, workspace.mLauncher);
        }
        // Returns the base listener's result, which is false, so the double tap is never reported
        // as consumed here.
        return super.onDoubleTap(motionEvent);
    }
}
