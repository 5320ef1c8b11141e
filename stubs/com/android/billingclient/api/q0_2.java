// Stand-in for the Play billing library (com.android.billingclient), which no registry serves here: see b.java.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The receivers that the library's purchase screens answer through (its minified name q0_2): the context (a) and two receivers (d, e). */
public final class q0_2 {
    public final Context a;
    public final Receiver d = new Receiver();
    public final Receiver e = new Receiver();

    public q0_2(Context context) {
        this.a = context;
    }

    public static final class Receiver extends BroadcastReceiver {
        private boolean mRegistered;

        /** Stops receiving, if it was receiving. */
        public void b(Context context) {
            if (mRegistered) {
                context.unregisterReceiver(this);
                mRegistered = false;
            }
        }

        /**
         * Every broadcast is ignored here, while the library's receiver hands purchase results on
         * to the listener.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
