/*
 * Registers a receiver for the system's close-dialogs broadcast and calls the listener when the
 * broadcast's reason is "homekey". startWatch and stopWatch pair up through the watching flag, so
 * repeated calls neither register twice nor unregister a receiver that is not registered. The
 * receiver reads the listener on each broadcast, so it can be set or swapped at any time.
 */
package com.gn8.launcher.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Watches for the Home key: the system closes its dialogs with the reason "homekey", and the listener is told.
 */
public class HomeListener {
    public final Context context;
    public HomeListener$OnHomePressedListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                    && "homekey".equals(intent.getStringExtra("reason")) && listener != null) {
                listener.onHomePressed();
            }
        }
    };
    private boolean watching;

    public HomeListener(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(HomeListener$OnHomePressedListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        if (!watching) {
            ContextCompat.registerReceiver(context, receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            watching = true;
        }
    }

    public void stopWatch() {
        if (watching) {
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }
}
