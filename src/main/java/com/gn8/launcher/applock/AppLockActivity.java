package com.gn8.launcher.applock;

import android.app.Activity;

/**
 * The app lock's screen, of a module that the first commit lacks: only what its dialogs' handlers
 * (DialogActionClickListener kind 0, LockOrPermissionClickListener kind 0) read. Nothing starts it.
 */
public class AppLockActivity extends Activity {
    /**
     * Static, so one value for the whole process, shared by every instance; it is 0 until
     * something sets it.
     */
    public static int lockMode;
}
