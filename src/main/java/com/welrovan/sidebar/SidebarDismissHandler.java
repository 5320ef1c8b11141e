/*
 * When a dialog closes, turns eye protection off unless element 0 of the shared boolean array has
 * been set true. The array is passed by reference, so code holding the same array can mark the
 * dialog as handled before it is dismissed; the value is read only when onDismiss runs. Type 0
 * works on an EyeProtectionActivity and also resets its controls; any other type works on a
 * ToolsAdapter.
 */
package com.welrovan.sidebar;

import android.content.DialogInterface;

import app.theme.LauncherUtils;
import app.overlay.ToolsAdapter;

/**
 *
 * 对话框消失事件处理器
 * 流程：
 * - 检查对话框的 handler 参数状态
 * - 状态为 false：关闭护眼开关并保存，停止相应的效果
 *
 */
public final class SidebarDismissHandler implements DialogInterface.OnDismissListener {

    public final int mType;
    public final Object mObjRef;
    public final boolean[] mHandler;

    public SidebarDismissHandler(Object objRef, boolean[] handler, int type) {
        mType = type;
        mObjRef = objRef;
        mHandler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        switch (mType) {
            case 0:
                if (!mHandler[0]) {
                    EyeProtectionActivity params;
                    params = (EyeProtectionActivity)mObjRef;

                    // The switch state is copied first. Only when it was on does the code turn it
                    // off, store false and disable the schedule, time and color controls.
                    params.protectionEnabled = params.protectionSwitch.isChecked();
                    if (params.protectionEnabled) {
                        params.protectionEnabled = false;
                        params.protectionSwitch.setChecked(false);
                        LauncherUtils.setEyeProtection(params, params.protectionEnabled);
                        params.scheduleSwitch.setEnabled(params.protectionEnabled);
                        params.scheduleView.setEnabled(params.protectionEnabled);
                        params.startTimeView.setEnabled(params.protectionEnabled);
                        params.endTimeView.setEnabled(params.protectionEnabled);
                        params.filterColorView.setEnabled(params.protectionEnabled);
                        // serviceMode decides whether the filter is stopped as a service or hidden
                        // as a view.
                        if (params.serviceMode) {
                            params.filterService.stop();
                        } else {
                            params.filterView.hide();
                        }
                    }
                }
                break;
            default:
                if (!mHandler[0]) {
                    ToolsAdapter toolsAdapterRef = (ToolsAdapter)mObjRef;
                    // Unlike type 0, this stores false without checking the current state and also
                    // clears overlayGranted.
                    LauncherUtils.setEyeProtection(toolsAdapterRef.context, false);
                    toolsAdapterRef.overlayGranted = false;
                    if (toolsAdapterRef.editMode) {
                        toolsAdapterRef.menuPanel.stop();
                    } else {
                        toolsAdapterRef.toolsPanel.hide();
                    }
                }
                break;
        }
    }

}
