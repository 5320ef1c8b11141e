package com.da.config.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of a native ad, which its close button (BatteryClickListener kind 5) hides. The ads part's stand-ins
 * fill no native ad, so nothing builds one.
 */
public class NativeRootView extends FrameLayout {

    /**
     * Only the inflation constructor exists, so it is built from layout XML.
     */
    public NativeRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
