package com.gn8.launcher.switchwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The icon of one switch (Wi-Fi, Bluetooth ...) in a switch widget's list, as the item layout
 * switchwidget_item holds it (SwitchwidgetItemBinding). The switch widget that would fill that list
 * is not in the first commit, so nothing sets its picture yet.
 */
public class SwitchViewImageView extends ImageView {
    /**
     * Built only from layout XML, so only the two-argument constructor exists.
     */
    public SwitchViewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
