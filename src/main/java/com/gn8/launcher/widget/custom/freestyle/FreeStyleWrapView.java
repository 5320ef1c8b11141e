package com.gn8.launcher.widget.custom.freestyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame (R.id.freestyle_view) around the free-style widget's own view.
 */
public class FreeStyleWrapView extends FrameLayout {
    public FreeStyleWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The free-style widget's view that the frame holds, or null. */
    public View getFreeStyleWidgetView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
