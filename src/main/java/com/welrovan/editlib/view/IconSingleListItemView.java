package com.welrovan.editlib.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Missing from the first commit, written with the members that its row loader (iconload.IconLoadTask)
 * reads: a row of an icon pack's pictures, with the pack's resources, the density to draw them at,
 * and the pictures already loaded, by resource id. Nothing in the first commit creates it.
 */
public class IconSingleListItemView extends LinearLayout {
    public final Context context;
    /** The icon pack's resources, looked up by the first task of the row; null while the pack is missing. */
    public Resources resources;
    /**
     * The screen density of this device, read once when the row is made.
     */
    public final int iconDensity;
    public final Object lock = new Object();
    /**
     * Weak references let unused pictures be collected. A cleared entry reads as null, and the
     * picture must be loaded again.
     */
    public final HashMap<String, WeakReference<Bitmap>> cache = new HashMap<>();

    public IconSingleListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        iconDensity = context.getResources().getDisplayMetrics().densityDpi;
    }
}
