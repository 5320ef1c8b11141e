package com.gn8.launcher.logging;

import android.util.Log;

/**
 * The launcher's log: the lowest level of the messages that are kept.
 */
public final class FileLog {
    /**
     * This is the lowest level kept, on android.util.Log's scale. It starts at INFO, and any
     * change applies to the whole app.
     */
    public static int level = Log.INFO;

    private FileLog() {
    }
}
