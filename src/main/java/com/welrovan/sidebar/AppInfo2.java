package com.welrovan.sidebar;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * An installed app in the sidebar's uninstaller list (CleanerActivity): its launcher entry, icon and label (loaded by
 * SidebarHandler), package, first install time, code size in bytes, and whether it is ticked for uninstalling.
 */
public class AppInfo2 {
    public ResolveInfo resolveInfo;
    public Drawable icon;
    public String label;
    public String packageName;
    public Long installDate;
    public long size;
    public boolean checked;
}
