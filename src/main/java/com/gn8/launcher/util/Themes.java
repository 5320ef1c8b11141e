package com.gn8.launcher.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Theme helpers; onEvent sends an analytics event with one value.
 */
public final class Themes {
    private Themes() {
    }

    public static void onEvent(Context context, String event, String value) {
        MobclickAgent.onEvent(context, event, value);
    }
}
