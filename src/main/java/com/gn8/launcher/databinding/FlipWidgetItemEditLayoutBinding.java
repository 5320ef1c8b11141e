/*
 * Declares the typed views of the flip widget's colour popup for data binding. DataBindingUtil
 * inflates the layout and returns the binding class registered for it, whose constructor passes
 * the seven colour items and their container up into these fields. Callers read the items from the
 * fields to set their colours and click handlers.
 */
package com.gn8.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import launcher.launcher.note.R;

/**
 * Fields of the flip widget's colour choice popup: seven colour items in their container.
 */
public abstract class FlipWidgetItemEditLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView widgetConfigColorItem1;

    @NonNull
    public final ShapeableImageView widgetConfigColorItem2;

    @NonNull
    public final ShapeableImageView widgetConfigColorItem3;

    @NonNull
    public final ShapeableImageView widgetConfigColorItem4;

    @NonNull
    public final ShapeableImageView widgetConfigColorItem5;

    @NonNull
    public final ShapeableImageView widgetConfigColorItem6;

    @NonNull
    public final ShapeableImageView widgetConfigColorItem7;

    @NonNull
    public final ConstraintLayout widgetConfigColorLayout;

    /**
     * The zero passed to ViewDataBinding is the number of observable fields this binding watches.
     * With none, no data change ever triggers a rebind, and the binding only holds views.
     */
    public FlipWidgetItemEditLayoutBinding(Object _bindingComponent, View _root,
                                           ShapeableImageView widgetConfigColorItem1, ShapeableImageView widgetConfigColorItem2,
                                           ShapeableImageView widgetConfigColorItem3, ShapeableImageView widgetConfigColorItem4,
                                           ShapeableImageView widgetConfigColorItem5, ShapeableImageView widgetConfigColorItem6,
                                           ShapeableImageView widgetConfigColorItem7, ConstraintLayout widgetConfigColorLayout) {
        super(_bindingComponent, _root, 0);
        this.widgetConfigColorItem1 = widgetConfigColorItem1;
        this.widgetConfigColorItem2 = widgetConfigColorItem2;
        this.widgetConfigColorItem3 = widgetConfigColorItem3;
        this.widgetConfigColorItem4 = widgetConfigColorItem4;
        this.widgetConfigColorItem5 = widgetConfigColorItem5;
        this.widgetConfigColorItem6 = widgetConfigColorItem6;
        this.widgetConfigColorItem7 = widgetConfigColorItem7;
        this.widgetConfigColorLayout = widgetConfigColorLayout;
    }

    /**
     * DataBindingUtil finds the binding for flip_widget_item_edit_layout by its layout id and
     * casts it to this type. With attachToRoot true, it binds the views just added to root instead
     * of returning root.
     */
    @NonNull
    public static FlipWidgetItemEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.flip_widget_item_edit_layout, root, attachToRoot);
    }
}
