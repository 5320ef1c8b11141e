package com.weather.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.ThemeTabActivity;

/**
 * The theme screen's receiver (missing from the first commit; kind 1 is the only one that the first commit
 * creates): a theme installed or uninstalled ({@code com.welrovan.themeaction_(un)installed_theme}) lists the
 * latest themes again, so their downloaded marks follow.
 */
public final class ActionReceiver extends BroadcastReceiver {
    public final Object host;
    public final int kind;

    public ActionReceiver(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 1) {
            ThemeTabActivity activity = (ThemeTabActivity) host;
            if (activity.latestView != null) {
                activity.latestView.update();
            }
        }
    }
}
