/*
 * Registers a receiver for connectivity broadcasts on the application context and sets connected
 * from the active network on each one; until the first broadcast arrives, connected keeps its
 * earlier value.
 */
package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Follows the connectivity broadcast (before API 21).
 */
public class ConnectivityState extends ConnectivityMonitor {
    @Override
    public void start(Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The intent's extras are not read; the manager is asked each time, so having no
                // active network means offline.
                NetworkInfo info = manager.getActiveNetworkInfo();
                connected = info != null && info.isConnected();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
