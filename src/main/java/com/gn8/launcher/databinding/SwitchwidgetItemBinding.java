/*
 * Holds final references to a switch image view and a title text view for one switch widget item;
 * subclasses supply both views once, at construction.
 */
package com.gn8.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.gn8.launcher.switchwidget.SwitchViewImageView;

public abstract class SwitchwidgetItemBinding extends ViewDataBinding {

    @NonNull
    public final SwitchViewImageView switchview;

    @NonNull
    public final TextView title;

    public SwitchwidgetItemBinding(Object _bindingComponent, View _root, SwitchViewImageView switchview,
                                   TextView title) {
        // Zero tells ViewDataBinding that no observable fields are tracked for this binding.
        super(_bindingComponent, _root, 0);
        this.switchview = switchview;
        this.title = title;
    }

}
