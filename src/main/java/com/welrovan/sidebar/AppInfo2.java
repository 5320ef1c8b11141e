package com.welrovan.sidebar;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * An installed app: in the sidebar's uninstaller list, size is its code size in bytes; on the
 * search screen (recent apps and the query's app tips), its icon, its label and the intent that
 * launches it.
 */
public class AppInfo2 {
    public long size;
    public Drawable icon;
    public String title;
    public Intent intent;
}
