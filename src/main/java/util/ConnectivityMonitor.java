package util;

import android.content.Context;

/**
 * Keeps whether the device is online, as the system reports it, from start on.
 */
public abstract class ConnectivityMonitor {
    public volatile boolean connected = true;

    public abstract void start(Context context);
}
