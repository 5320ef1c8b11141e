package com.weather.widget;

import android.view.View;

/**
 * Missing from the first commit, written from com.facebook.ads.ActionRunnable kind 2, which runs it: the
 * pending long press of {@link #view}, fired at most once a press.
 */
public class LongPressChecker {
    public final View view;
    public boolean hasPerformedLongPress;

    /**
     * Holds only the view. The flag starts false, and its runner sets and reads it.
     */
    public LongPressChecker(View view) {
        this.view = view;
    }
}
