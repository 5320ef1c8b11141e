package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One page of a store tab (missing from the first commit, written from its subclasses and the tab
 * activities that drive it): the activity hands its lifecycle on to the page, and each page
 * overrides the steps that it needs; a step that a page does not override does nothing.
 */
public class TabView extends FrameLayout {
    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every default step is empty, so a page overrides only what it uses, and calling super
     * changes nothing.
     */
    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Shows the page's list again (the activity calls it when it comes back to the front). */
    public void update() {
    }

    /** Marks the theme or icon pack of that package as the applied one. */
    public void setApply(String packageName) {
    }

    /**
     * The default drops results of activities that the page started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
