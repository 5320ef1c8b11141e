package com.welrovan.sidebar;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * An installed app in the sidebar's uninstaller list (CleanerActivity): its launcher entry, icon and label (loaded by
 * SidebarHandler), package, first install time, code size in bytes, and whether it is ticked for uninstalling; on the
 * search screen (recent apps and the query's app tips), its icon, label and the intent that launches it.
 */
public class AppInfo2 {
    /**
     * Used by the uninstaller rows and the search screen.
     */
    public ResolveInfo resolveInfo;
    public Drawable icon;
    public String label;
    public String packageName;
    /**
     * 0 when the package lookup failed.
     */
    public Long installDate;
    /**
     * Only the base APK file's length, 0 without a source path.
     */
    public long size;
    public boolean checked;
    public Intent intent;
}
