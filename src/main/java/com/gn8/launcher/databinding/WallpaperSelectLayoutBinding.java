/*
 * Holds the views of the wallpaper selection screen: a LinearLayout shown as the loading area, a
 * RecyclerView of choices, a title text, an image view and a text labelled for going on. The
 * constructor assigns each one once, and callers read them through the public final fields.
 */
package com.gn8.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WallpaperSelectLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout loading;

    @NonNull
    public final RecyclerView selectRv;

    @NonNull
    public final TextView selectTheme;

    @NonNull
    public final ImageView styleToast;

    @NonNull
    public final TextView themeSelectGoto;

    public WallpaperSelectLayoutBinding(Object _bindingComponent, View _root, LinearLayout loading,
                                        RecyclerView selectRv, TextView selectTheme, ImageView styleToast,
                                        TextView themeSelectGoto) {
        // Zero observed fields, so ViewDataBinding tracks no observable values here.
        super(_bindingComponent, _root, 0);
        this.loading = loading;
        this.selectRv = selectRv;
        this.selectTheme = selectTheme;
        this.styleToast = styleToast;
        this.themeSelectGoto = themeSelectGoto;
    }

}
