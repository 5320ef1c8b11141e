package com.gn8.launcher;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Shared launcher helpers.
 */
public final class Utilities {
    /** Which of the product's launchers this build is: the note launcher, not the P launcher. */
    public static final boolean IS_P_LAUNCHER = false;
    public static final boolean IS_O_LAUNCHER = false;
    public static final boolean IS_GN8_LAUNCHER = false;
    public static final boolean IS_GS8_LAUNCHER = false;
    public static final boolean ATLEAST_P = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P;

    private Utilities() {
    }

    /** The bitmap at the launcher's icon size: itself where it has that size, else a scaled copy. */
    public static Bitmap resampleIconBitmap(Bitmap bitmap, Context context) {
        int size = LauncherAppState.getInstance(context).getInvariantDeviceProfile().getDeviceProfile(context).iconSizePx;
        if (bitmap.getWidth() == size && bitmap.getHeight() == size) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }
}
