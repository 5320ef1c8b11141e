package com.welrovan.auto.wallpaper.room;

import android.content.ComponentName;

/** An artwork source that the source chooser lists: its name and the screen that sets it up. */
public class Source {
    public final CharSequence label;
    public final ComponentName settingsActivity;

    public Source(CharSequence label, ComponentName settingsActivity) {
        this.label = label;
        this.settingsActivity = settingsActivity;
    }
}
