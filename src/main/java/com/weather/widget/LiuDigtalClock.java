package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.AlarmClock;

/**
 * The clock widgets' link to the clock app: the app that shows the alarms, started as a tap on a
 * clock opens it.
 */
public class LiuDigtalClock {
    private LiuDigtalClock() {
    }

    /** The start intent of the installed clock app, or null when none shows the alarms. */
    public static Intent getClockIntent(Context context) {
        ResolveInfo clock = context.getPackageManager().resolveActivity(new Intent(AlarmClock.ACTION_SHOW_ALARMS), 0);
        if (clock == null || clock.activityInfo == null) {
            return null;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(clock.activityInfo.packageName);
        return intent == null ? null : intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
