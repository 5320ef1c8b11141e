/*
 * Static map from a layout key string to its layout resource id; its single entry is added when
 * the class loads.
 */
package com.welrovan.sidebar;

import java.util.HashMap;

import launcher.launcher.note.R;

/**
 * 数据绑定库的引导文件
 *
 */
public abstract class LayoutIdMap
{
    public static final HashMap layoutIds = new HashMap(1);

    static
    {
        layoutIds.put("layout/sidebar_storage_memory_layout_0", R.layout.sidebar_storage_memory_layout);
    }
}
