package com.gn8.launcher;

import android.view.View;

/**
 * The item view that a drag picked up and the place that it came from.
 */
public class CellLayout$CellInfo {
    public final View cell;
    public final int cellX;
    public final int cellY;
    public final int spanX;
    public final int spanY;
    public final long screenId;
    public final long container;

    /**
     * It copies the place when the item is picked up, so it keeps the original place after info
     * moves.
     */
    public CellLayout$CellInfo(View v, ItemInfo info) {
        cell = v;
        cellX = info.cellX;
        cellY = info.cellY;
        spanX = info.spanX;
        spanY = info.spanY;
        screenId = info.screenId;
        container = info.container;
    }
}
