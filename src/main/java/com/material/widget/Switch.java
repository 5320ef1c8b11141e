package com.material.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An on/off switch that tells its onCheckedChangeListener of each change.
 */
public class Switch extends android.widget.Switch {
    /** The thumb's slide (the minified build's names, read by app.freestyle.TaskRunnable kind 4): */
    public static int I;
    /** its start (uptime ms) and length (ms), */
    public long w;
    public float x = 200f;
    public android.view.animation.Interpolator p = new android.view.animation.DecelerateInterpolator();
    /** the thumb's place now, whether it slides on (r) over y, */
    public float n;
    public boolean r;
    public float y = 1f;
    /** whether it still runs, and its next frame. */
    public boolean d;
    public Runnable H;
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
    public void f() {
        d = false;
    }
}
