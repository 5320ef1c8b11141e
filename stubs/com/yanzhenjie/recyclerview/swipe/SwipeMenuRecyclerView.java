package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the RecyclerView of com.yanzhenjie:recyclerview-swipe (not served by a registry):
 * a RecyclerView whose rows are dragged to reorder and swiped away through its touch helper g
 * (y5.a_2), which its user attaches.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    public y5.a_2 g;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
