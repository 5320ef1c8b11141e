package com.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Missing from the first commit (the floating-action-button views are not in it): a round button of a
 * FloatingActionMenu; com.facebook.ads.ActionRunnable kind 1 has it {@link #refresh()} after a change.
 */
public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays the button out and draws it again. */
    public void refresh() {
        requestLayout();
        invalidate();
    }
}
