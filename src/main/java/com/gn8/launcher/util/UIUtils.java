package com.gn8.launcher.util;

import com.gn8.launcher.Launcher;
import com.gn8.launcher.locker.UnlockPatternActivity;

/**
 * The desktop lock: while the desktop is locked (setting ui_desktop_lock_desktop), its items are
 * edited only within 5 minutes of entering the unlock pattern.
 */
public final class UIUtils {
    public static final int REQUEST_UNLOCK_DESKTOP = 1104;
    /**
     * This starts at 0, so after a process start the window counts as already over until the first
     * unlock.
     */
    private static long sUnlockTime;

    private UIUtils() {
    }

    public static boolean isUnlockOver5Minute() {
        // The window is 300000 ms. The comparison is strict, so exactly 5 minutes still counts as
        // within it.
        return System.currentTimeMillis() - sUnlockTime > 5 * 60 * 1000L;
    }

    /** The Launcher's answer to a right pattern (REQUEST_UNLOCK_DESKTOP). */
    public static void onDesktopUnlocked() {
        sUnlockTime = System.currentTimeMillis();
    }

    public static void showDesktopLockDialog(Launcher launcher) {
        UnlockPatternActivity.startUnlockActivity(launcher, null, null, REQUEST_UNLOCK_DESKTOP);
    }
}
