package com.welrovan.sidebar;

import android.view.View;

/**
 * 点击时关闭存储管理页面
*/
public final class NavigationClickListener implements View.OnClickListener {
    
    // 当前 Activity 的引用，用于执行 finish() 方法
    public final StorageManageActivity activity;
    
    /**
     * 构造函数
     * @param activity 父 Activity 的实例，用于调用 finish() 方法
     */
    public NavigationClickListener(StorageManageActivity activity) {
        // Any click on the attached view finishes this activity. The clicked view itself is not
        // used.
        this.activity = activity;
    }
    
    /**
     * 当用户点击视图时回调此方法
     * @param view 被点击的视图
     */
    @Override
    public void onClick(View view) {
        // 调用 Activity 的 finish() 方法，结束当前页面
        activity.finish();
    }
}
