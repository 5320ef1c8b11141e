/*
 * Runnable base that renames the running thread to a formatted name while runTask runs, then
 * restores the previous name.
 */
package app.util3;

import java.util.Locale;

import okhttp3.internal.Util;

public abstract class NamedRunnable implements Runnable {
    public final String threadName;

    public NamedRunnable(String str, Object... objArr) {
        // reading the field makes sure Util is initialised first
        byte[] bytes = Util.EMPTY_BYTE_ARRAY;
        // Locale.US keeps numbers in the name formatted the same whatever the device locale.
        this.threadName = String.format(Locale.US, str, objArr);
    }

    public abstract void runTask();

    @Override
    public final void run() {
        String name = Thread.currentThread().getName();
        Thread.currentThread().setName(this.threadName);
        try {
            runTask();
        } finally {
            // Restored in finally, so the original name returns even when runTask throws.
            Thread.currentThread().setName(name);
        }
    }
}
