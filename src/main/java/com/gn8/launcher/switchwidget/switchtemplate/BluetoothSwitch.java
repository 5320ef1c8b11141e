package com.gn8.launcher.switchwidget.switchtemplate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The switch widget's Bluetooth switch, of a module that the first commit lacks: only what the Bluetooth
 * permission dialog's handler (LockOrPermissionClickListener) reads, its context. Nothing builds it.
 */
public class BluetoothSwitch extends ImageView {

    /**
     * Only the two-argument constructor, the one that layout inflation uses, exists.
     */
    public BluetoothSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
