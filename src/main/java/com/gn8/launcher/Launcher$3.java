/*
 * Runs one of two launcher actions by mode: mode 0 hides the notification bar, and every other
 * mode calls OsUtil.killSelf with the launcher.
 */
package com.gn8.launcher;

import com.gn8.launcher.util.OsUtil;

final class Launcher$3 implements Runnable {
    public final int mode;
    final Launcher launcher;

    public Launcher$3(int mode, Launcher launcher) {
        this.mode = mode;
        this.launcher = launcher;
    }

    public final void run() {
        switch (mode) {
            case 0:
                launcher.hideNotificationBar();
                return;
            default:
                OsUtil.killSelf(launcher);
                return;
        }
    }
}
