package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scrolling home area of the search screen (app.core.SearchViewHolder.homeScroll), which holds
 * the cards.
 */
public class ObservableNestedScrollView extends NestedScrollView {
    /**
     * This constructor is for creation in code.
     */
    public ObservableNestedScrollView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor, passing the XML attributes.
     */
    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
