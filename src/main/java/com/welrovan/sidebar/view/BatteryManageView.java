package com.welrovan.sidebar.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import launcher.launcher.note.R;

/**
 * The sidebar's battery card: the charge in percent as a bar, coloured by how full it is, and the card's text
 * (the panel reads the sticky battery broadcast into level and percent and sets the text).
 */
public class BatteryManageView extends LinearLayout {
    public final Context context;
    public final TextView textView;
    public final ProgressBar progressBar;
    public int level;
    public int percent;

    public BatteryManageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        textView.setTextColor(display.ScreenUtils.getTextColor(context));
        addView(textView);
        // The horizontal style gives a flat bar; the default style is a spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Max 100, so percent goes straight to the bar.
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows percent on the bar (previous: the percent shown before), green above half, amber above a fifth, else red. */
    public void refreshProgress(int previous) {
        // Above 50 high, 21 to 50 middle, 20 and below low: exactly 50 is amber and exactly 20
        // red.
        int color = getResources().getColor(percent > 50 ? R.color.battery_hight_color
                : percent > 20 ? R.color.battery_middle_color : R.color.battery_low_color);
        progressBar.setProgressTintList(ColorStateList.valueOf(color));
        progressBar.setProgress(percent);
    }
}
