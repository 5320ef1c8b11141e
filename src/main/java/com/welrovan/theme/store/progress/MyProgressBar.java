package com.welrovan.theme.store.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The set screen's progress while its picture downloads (WallpaperSetActivityHolder reports the bytes). */
public class MyProgressBar extends ProgressBar {
    public MyProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style gives a bar that fills with progress rather than the default
        // spinner.
        super(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal);
    }
}
