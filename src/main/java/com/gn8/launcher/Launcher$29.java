package com.gn8.launcher;

/**
 * Runs one of three launcher actions by mode: mode 0 gives focus to the widgets view, mode 1
 * finishes binding items, and every other mode resets the requested orientation.
 */
final class Launcher$29 implements Runnable {
    public final int mode;
    final Launcher launcher;

    public Launcher$29(int mode, Launcher launcher) {
        this.mode = mode;
        this.launcher = launcher;
    }

    public final void run() {
        switch (mode) {
            case 0:
                launcher.mWidgetsView.requestFocus();
                break;
            case 1:
                launcher.finishBindingItems();
                break;
            default:
                // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which removes any orientation lock the
                // launcher requested.
                launcher.setRequestedOrientation(-1);
        }
    }
}
