package util;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.store.task.ThemeChangeReceiver;

/**
 * Follows the connectivity broadcast (before API 21): ThemeChangeReceiver sets the flag and tells the listeners.
 */
public class ConnectivityState extends ConnectivityMonitor {
    @Override
    public void start(Context context) {
        context.getApplicationContext().registerReceiver(new ThemeChangeReceiver(this, 2),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
