/*
 * Keeps a checkbox, the config adapter and the stored sidebar setting in step. Each change sets
 * the adapter's enabled flag and refreshes the list, then writes the same value to
 * pref_desktop_enable_side_bar.
 */
package com.welrovan.sidebar;

import android.preference.PreferenceManager;
import android.widget.CompoundButton;

/**
 * 复选框状态改变监听器
 * 
 * 流程：
 * 1. 更新列表适配器配置并通知数据变化
 * 2. 保存配置状态到SharedPreferences
 * 
 */
public final class ConfigCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SiderBarConfigActivity activity;

    public ConfigCheckedListener(SiderBarConfigActivity parentActivity) {
        this.activity = parentActivity;
    }

    /**
     * 复选框状态改变回调
     * 
     * @param buttonView 触发事件的复选框
     * @param isChecked 新的选中状态
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 更新配置适配器状态
        if (activity.configAdapter != null) {
            // Skipped while the adapter is null, but the preference below is still written.
            activity.configAdapter.enabled = isChecked;
            activity.configAdapter.notifyDataSetChanged();
        }
        
        // 保存配置状态到共享偏好设置
        PreferenceManager.getDefaultSharedPreferences(activity)
            .edit()
            .putBoolean("pref_desktop_enable_side_bar", isChecked)
            .commit();
    }
}
