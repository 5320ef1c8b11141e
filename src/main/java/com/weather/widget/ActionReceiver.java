package com.weather.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast receiver that R8 merged from several screens; kind picks the screen's. Kind 4: the prime screen
 * (com.gn8.ad.billing.PrimeActivity) closes on its "receiver_finish" broadcast.
 */
public final class ActionReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ActionReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 4:
                ((Activity) target).finish();
                break;
            default:
                break;
        }
    }
}
