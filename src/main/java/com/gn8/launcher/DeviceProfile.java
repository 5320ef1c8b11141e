/*
 * Turns the invariant profile's dp and sp sizes into pixels for the current display, once, at
 * construction. Every field is final, so different metrics or settings need a new profile.
 */
package com.gn8.launcher;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * The sizes, in pixels, that the grid takes on this device.
 */
public class DeviceProfile {
    public final InvariantDeviceProfile inv;
    public final int availableWidthPx;
    public final int availableHeightPx;
    public final int iconSizePx;
    public final int iconTextSizePx;
    public final int allAppsIconTextSizePx;
    public final int hotseatBarHeightPx;

    public DeviceProfile(Context context, InvariantDeviceProfile inv) {
        this.inv = inv;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        availableWidthPx = dm.widthPixels;
        availableHeightPx = dm.heightPixels;
        // e.g. 48 dp at density 2.0 gives 96 px, truncated by the cast.
        iconSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, inv.iconSize, dm);
        // Sp units follow the user's font scale as well as the density.
        iconTextSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, inv.iconTextSize, dm);
        allAppsIconTextSizePx = iconTextSizePx;
        // The icon plus three text heights, e.g. 96 + 3 × 28 = 180 px.
        hotseatBarHeightPx = iconSizePx + iconTextSizePx * 3;
    }

    /** The room around the desktop's pages: across none, down the hotseat's. */
    public Point getTotalWorkspacePadding() {
        return new Point(0, hotseatBarHeightPx);
    }
}
