package com.gn8.launcher;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Color;

/**
 * The colours of the home screen's wallpaper: 1 its primary, 2 its secondary and 3 its tertiary
 * colour, for views that follow the wallpaper (the clock widget's date).
 */
public class ExtractedColors {
    private final int[] mColors = new int[4];
    private final boolean[] mHasColor = new boolean[4];

    public ExtractedColors(Context context) {
        WallpaperColors colors = null;
        try {
            colors = WallpaperManager.getInstance(context).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
        } catch (RuntimeException e) {
            // No wallpaper service: the views keep their own colours.
        }
        if (colors != null) {
            set(1, colors.getPrimaryColor());
            set(2, colors.getSecondaryColor());
            set(3, colors.getTertiaryColor());
        }
    }

    private void set(int index, Color color) {
        if (color != null) {
            mColors[index] = color.toArgb();
            mHasColor[index] = true;
        }
    }

    public int getColor(int index, int defaultColor) {
        return index >= 0 && index < mColors.length && mHasColor[index] ? mColors[index] : defaultColor;
    }
}
