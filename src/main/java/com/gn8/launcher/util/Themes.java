package com.gn8.launcher.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Theme helpers; onEvent sends an analytics event with one value.
 */
public final class Themes {
    private Themes() {
    }

    /** The colour for desktop text (kind 1) while the system is in dark mode; -1 (none) outside it. */
    public static int getDarkModeColor(Context context, int kind) {
        boolean night = (context.getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
        return night && kind == 1 ? 0xFFE0E0E0 : -1;
    }

    public static void onEvent(Context context, String event, String value) {
        MobclickAgent.onEvent(context, event, value);
    }
}
