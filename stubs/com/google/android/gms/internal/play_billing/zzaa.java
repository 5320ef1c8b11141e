// Stand-in for the Play billing library's internal helpers (com.google.android.gms.internal.play_billing), which
// no registry serves here: the null check of its builders.
package com.google.android.gms.internal.play_billing;

public final class zzaa {
    private zzaa() {
    }

    /** The value, or a NullPointerException with that message when it is null. */
    public static <T> T zzc(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
