/*
 * Holds the views of the theme selection screen: a RecyclerView of choices, two plain spacer views
 * above and below it, a title text, an image view and a text labelled for going on. All six are
 * final and are set once by the constructor.
 */
package com.gn8.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ThemeSelectLayoutBinding extends ViewDataBinding {

    @NonNull
    public final View emptyBottom;

    @NonNull
    public final View emptyTop;

    @NonNull
    public final RecyclerView selectRv;

    @NonNull
    public final TextView selectTheme;

    @NonNull
    public final ImageView styleToast;

    @NonNull
    public final TextView themeSelectGoto;

    public ThemeSelectLayoutBinding(Object _bindingComponent, View _root, View emptyBottom, View emptyTop,
                                    RecyclerView selectRv, TextView selectTheme, ImageView styleToast,
                                    TextView themeSelectGoto) {
        // Zero observed fields are tracked, so no observable value can trigger a rebind.
        super(_bindingComponent, _root, 0);
        this.emptyBottom = emptyBottom;
        this.emptyTop = emptyTop;
        this.selectRv = selectRv;
        this.selectTheme = selectTheme;
        this.styleToast = styleToast;
        this.themeSelectGoto = themeSelectGoto;
    }

}
