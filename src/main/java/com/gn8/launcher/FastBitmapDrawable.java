package com.gn8.launcher;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * An app's icon bitmap as a drawable (AppInfo.icon), drawn filtered at any size, as the sidebar's favourites show it.
 */
public class FastBitmapDrawable extends BitmapDrawable {

    public FastBitmapDrawable(Bitmap bitmap) {
        super(null, bitmap);
        setFilterBitmap(true);
    }
}
