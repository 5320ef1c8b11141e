/*
 * Draw listener that acts only on the first draw it sees. It posts the launcher's layer-building
 * runnable with a 500 ms delay and posts a Launcher$43 in mode 1 that holds this listener.
 */
package com.gn8.launcher;

import android.view.ViewTreeObserver;

final class Launcher$21 implements ViewTreeObserver.OnDrawListener {
    final Launcher launcher;
    private boolean mStarted;

    public Launcher$21(Launcher launcher) {
        this.launcher = launcher;
        this.mStarted = false;
    }

    public final void onDraw() {
        // mStarted makes later draw callbacks no-ops, so the runnables are posted only once.
        if (!this.mStarted) {
            this.mStarted = true;
            Launcher launcher = this.launcher;
            launcher.mWorkspace.postDelayed(launcher.mBuildLayersRunnable, 500);
            launcher.mWorkspace.post(new Launcher$43(1, this, this));
        }
    }
}
