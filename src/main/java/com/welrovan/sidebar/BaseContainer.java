package com.welrovan.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The view base of the sidebar's storage cards (view.StorageManageView, view.StorageMemoryView).
 */
public class BaseContainer extends LinearLayout {

    /**
     * This constructor is the one layout inflation calls.
     */
    public BaseContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
