package com.google.android.gms.ads.internal.util;

import android.Manifest;
import android.content.Context;

/** Calendar-permission check the sidebar's calendar view calls before opening the calendar: 0 when granted. */
public final class a_2 {
    private a_2() {
    }

    public static int a(Context context) {
        // Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1);
        // Context.checkSelfPermission needs API 23 or later.
        return context.checkSelfPermission(Manifest.permission.READ_CALENDAR);
    }
}
