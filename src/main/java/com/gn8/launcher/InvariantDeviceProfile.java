package com.gn8.launcher;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * The grid that the desktop uses on every screen size: rows, columns and hotseat icons.
 */
public class InvariantDeviceProfile {
    public int numRows = 5;
    public int numColumns = 4;
    public int numHotseatIcons = 4;
    public float iconSize = 54;
    public float iconTextSize = 12;
    public final Point defaultWallpaperSize;

    private DeviceProfile mDeviceProfile;

    public InvariantDeviceProfile(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        defaultWallpaperSize = new Point(longSide, longSide);
    }

    public DeviceProfile getDeviceProfile(Context context) {
        if (mDeviceProfile == null) {
            mDeviceProfile = new DeviceProfile(context, this);
        }
        return mDeviceProfile;
    }
}
