package com.material.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An on/off switch that tells its onCheckedChangeListener of each change.
 */
public class Switch extends android.widget.Switch {
    /** The thumb's slide, as app.freestyle.TaskRunnable kind 4 reads it: I (the minified build's name, which it drops), */
    public static int I;
    /** its start (uptime ms) and length (ms), */
    public long slideStartTime;
    public float slideDuration = 200f;
    public android.view.animation.Interpolator slideInterpolator = new android.view.animation.DecelerateInterpolator();
    /** the thumb's place now, whether it slides on or off, and the place it slides from, */
    public float thumbPosition;
    public boolean slidingOn;
    public float slideStartPosition = 1f;
    /** whether it still runs, and its next frame. */
    public boolean sliding;
    public Runnable nextFrame;
    public SwitchCheckedListener onCheckedChangeListener;

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener((button, isChecked) -> {
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(isChecked);
            }
        });
    }

    /** Ends the slide. */
    public void endSlide() {
        sliding = false;
    }
}
