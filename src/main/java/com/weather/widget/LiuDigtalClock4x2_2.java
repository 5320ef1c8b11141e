package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The 4 x 2 clock and weather of the O build: the clock in its wide layout, the same as the S8 one.
 */
public class LiuDigtalClock4x2_2 extends LiuDigtalClock4x2 {
    /**
     * Adds nothing to LiuDigtalClock4x2. It has no one-argument constructor, so only a layout
     * inflates it.
     */
    public LiuDigtalClock4x2_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
