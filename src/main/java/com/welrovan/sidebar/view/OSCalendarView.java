package com.welrovan.sidebar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A calendar card whose tap (SiteItemClickListener kind 1) opens the calendar, asking for the calendar permission
 * first; no file of the first commit builds one, so it holds only what that listener reads.
 */
public class OSCalendarView extends LinearLayout {

    /**
     * The constructor layout inflation calls; nothing is added to LinearLayout.
     */
    public OSCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
