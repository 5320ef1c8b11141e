package com.welrovan.sidebar;

/**
 * An installed app in the sidebar's uninstaller list; size is its code size in bytes.
 */
public class AppInfo2 {
    public long size;
}
