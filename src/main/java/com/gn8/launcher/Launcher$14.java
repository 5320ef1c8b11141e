/*
 * Runs one of two launcher UI tasks by mode: mode 0 removes the desktop progress bar from its
 * parent, and every other mode sends the workspace back to its default screen.
 */
package com.gn8.launcher;

import android.view.View;
import android.view.ViewGroup;

import launcher.launcher.note.R;

final class Launcher$14 implements Runnable {
    public final int mode;
    final Launcher launcher;

    public Launcher$14(int mode, Launcher launcher) {
        this.mode = mode;
        this.launcher = launcher;
    }

    public final void run() {
        switch (mode) {
            case 0:
                // A missing progress bar view is skipped. Any exception thrown while removing it
                // is swallowed, for example when the parent is not a ViewGroup.
                View progressBar = launcher.mLauncherView.findViewById(R.id.desktop_progress_bar);
                if (progressBar != null) {
                    try {
                        ((ViewGroup) progressBar.getParent()).removeView(progressBar);
                    } catch (Exception e) {
                    }
                }
                return;
            default:
                // A null workspace skips the move.
                if (launcher.mWorkspace != null) {
                    launcher.mWorkspace.moveToDefaultScreen(true);
                    return;
                }
                return;
        }
    }
}
