package com.material.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An on/off switch that tells its onCheckedChangeListener of each change.
 */
public class Switch extends android.widget.Switch {
    public SwitchCheckedListener onCheckedChangeListener;

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener((button, isChecked) -> {
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(isChecked);
            }
        });
    }
}
