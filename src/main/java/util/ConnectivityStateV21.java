package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

/**
 * Follows the system's network callbacks (API 21 and later).
 */
public class ConnectivityStateV21 extends ConnectivityMonitor {
    @Override
    public void start(Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        connected = info != null && info.isConnected();
        manager.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                connected = true;
                notifyListeners();
            }

            @Override
            public void onLost(Network network) {
                NetworkInfo active = manager.getActiveNetworkInfo();
                connected = active != null && active.isConnected();
                notifyListeners();
            }
        });
    }
}
