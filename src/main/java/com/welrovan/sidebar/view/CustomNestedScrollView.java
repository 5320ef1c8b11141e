package com.welrovan.sidebar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * The sidebar news card's scroller; targetView is the card's news container that it scrolls.
 */
public class CustomNestedScrollView extends NestedScrollView {
    /**
     * Set by the card; this class does not read it.
     */
    public View targetView;

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
