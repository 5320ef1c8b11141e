/*
 * Runnable that reads the receiver's field b once. Only when that value is non-null does it call
 * its method a, passing the receiver's field c.
 */
package app.network;

import com.ironsource.environment.NetworkStateReceiver;
import com.ironsource.s9;

public final class NetworkChangeTask implements Runnable {
    public final NetworkStateReceiver receiver;

    public NetworkChangeTask(NetworkStateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        NetworkStateReceiver receiver = this.receiver;
        s9 listener = receiver.b;
        if (listener != null) {
            listener.a(receiver.c);
        }
    }
}
