package util;

import android.content.Context;

/**
 * Keeps whether the device is online, as the system reports it, from start on.
 */
public abstract class ConnectivityMonitor {
    public volatile boolean connected = true;
    /** The ConnectivityListeners to tell of a change. */
    public final java.util.ArrayList listeners = new java.util.ArrayList();

    public abstract void start(Context context);

    /** Tells each listener of a change. */
    void notifyListeners() {
        for (Object listener : listeners) {
            ((ConnectivityListener) listener).onChange();
        }
    }
}
