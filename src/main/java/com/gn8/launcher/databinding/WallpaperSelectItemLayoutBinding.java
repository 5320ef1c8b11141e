/*
 * Exposes the four views of one wallpaper choice: a check box, its label, a shaped preview image
 * and the ConstraintLayout background. Each is set once in the constructor and is read through the
 * public final fields.
 */
package com.gn8.launcher.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class WallpaperSelectItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox themeCheckIv;

    @NonNull
    public final TextView themeCheckTv;

    @NonNull
    public final ShapeableImageView themeIv;

    @NonNull
    public final ConstraintLayout themeSelectBg;

    public WallpaperSelectItemLayoutBinding(Object _bindingComponent, View _root, CheckBox themeCheckIv,
                                            TextView themeCheckTv, ShapeableImageView themeIv, ConstraintLayout themeSelectBg) {
        // Zero observable fields are tracked, so no field change ever triggers a rebind of this
        // item.
        super(_bindingComponent, _root, 0);
        this.themeCheckIv = themeCheckIv;
        this.themeCheckTv = themeCheckTv;
        this.themeIv = themeIv;
        this.themeSelectBg = themeSelectBg;
    }

}
