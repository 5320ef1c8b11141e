// Stand-in for the Play billing library's internal helpers (com.google.android.gms.internal.play_billing), which
// no registry serves here: the log helpers and the reading of a result from an intent.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.i_2;

public final class zzb {
    private zzb() {
    }

    public static void zzj(String tag, String message) {
        Log.v(tag, message);
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzl(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /** The result that an intent of the Play Store carries (RESPONSE_CODE, DEBUG_MESSAGE); an error without one. */
    public static i_2 zze(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            zzk(tag, "Got null intent!");
            return new i_2(6, "An internal error occurred.");
        }
        return new i_2(extras.getInt("RESPONSE_CODE", 6), extras.getString("DEBUG_MESSAGE", ""));
    }
}
