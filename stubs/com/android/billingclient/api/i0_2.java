// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The client's connection to the Play Store's billing service (its minified name i0_2): a lock (a), whether the
 * client let it go (b), the listener of the setup (c) and the client (d).
 */
public final class i0_2 implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public BillingClientStateListener c;
    public final b d;

    public i0_2(b client, BillingClientStateListener listener) {
        this.d = client;
        this.c = listener;
    }

    /** Tells the listener, if there still is one, how the setup ended. */
    public void a(i_2 result) {
        synchronized (a) {
            if (c != null) {
                c.b(result);
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (a) {
            if (b) {
                return;
            }
        }
        // OK comes as soon as the service binds, while the library first asks the service which
        // billing it supports.
        d.g = service != null ? service : this;
        d.a = 2;
        d.n = true;
        d.m(j0_2.c(6));
        a(l0_2.k);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        d.g = null;
        d.a = 0;
        synchronized (a) {
            if (c != null) {
                c.a();
            }
        }
    }
}
