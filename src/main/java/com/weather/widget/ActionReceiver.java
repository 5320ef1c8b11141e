package com.weather.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast receiver that R8 merged from several screens; kind picks the screen's. Kind 4: the prime screen
 * (com.gn8.ad.billing.PrimeActivity) closes on its "receiver_finish" broadcast. Kind 1: the theme store's theme
 * screen (ThemeTabActivity) lists its themes again when a theme is installed or uninstalled, or the theme config
 * has come (ThemeConfigService's ".action_theme_download_label").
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
            case 1: {
                com.welrovan.theme.store.ThemeTabActivity activity = (com.welrovan.theme.store.ThemeTabActivity) target;
                if (activity.latestView != null) {
                    activity.latestView.update();
                }
                break;
            }
            case 4:
                ((Activity) target).finish();
                break;
            default:
                break;
        }
    }
}
