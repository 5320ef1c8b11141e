/*
 * Single click listener that performs one of several actions picked by actionType, casting target
 * and payload to the types that action expects. Type 0 flips the checked state of an
 * uninstall-list entry and refreshes its adapter. Type 1 opens a search hot word's link and logs
 * an analytics event. Type 2 opens a store listing from MainActivity and dismisses a dialog. Any
 * other type toggles eye-protection mode from the tools adapter: it picks a filter implementation
 * for the device, may show a permission dialog, and acts only while adapter.overlayGranted is
 * true.
 */
package com.welrovan.sidebar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import utils.ViewUtils;
import app.ui.dialog.DialogActionClickListener;
import app.recent.HotWordAdapter;
import app.recent.HotWordViewHolder;
import app.theme.LauncherUtils;
import app.overlay.ToolsAdapter;
import utils.StatusBarUtils;
import app.sidebar.viewholder.ToolItemViewHolder;

import com.example.search.SearchActivity;
import com.example.search.model.HotWordInfo;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.sidebar.view.EyeProtectionCompatFilter;
import com.welrovan.sidebar.view.EyeProtectionFilter;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.FeedbackUtils;

import launcher.launcher.note.R;

import rounded.corners.roundcorner.MainActivity;

/**
 * 用于处理控件的点击事件
 */
public final class ClickActionListener implements View.OnClickListener
{
    public final int actionType;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        final Object target = this.target;
        final Object payload = this.payload;
        switch (actionType)
        {
            case 0:
                AppInfo2 appInfo = (AppInfo2) payload;
                // XOR with true flips the flag. The row's checkbox only shows the new state after
                // notifyDataSetChanged rebinds the rows.
                appInfo.checked ^= true;
                UninstallListAdapter uninstallAdapter = (UninstallListAdapter) target;
                uninstallAdapter.notifyDataSetChanged();
                break;
            case 1:
                // The holder's position indexes the activity's hotWords list, so the holder must
                // still be bound to a valid row.
                int hotWordPos = ((HotWordViewHolder) payload).getPosition();
                HotWordAdapter hotWordAdapter = (HotWordAdapter) target;
                SearchActivity searchActivity = hotWordAdapter.listener.activity;
                FeedbackUtils.openUrl(searchActivity,
                        "http:" + ((HotWordInfo) searchActivity.hotWords.get(hotWordPos)).url);
                MobclickAgent.onEvent(searchActivity.context, "search_homepage_hotwords");
                break;
            case 2:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.welrovan.notelauncher&referrer=utm_source%3Droundcorner"));

                // Any failure to start the activity is ignored, including a target that is not a
                // MainActivity, so the dialog below is still dismissed.
                try {
                    MainActivity targetActivity = (MainActivity) target;
                    targetActivity.startActivity(intent);
                } catch (Exception e) {}


                // A null payload skips the dismiss, so this action also works without a dialog.
                AlertDialog alertDialog = (AlertDialog) payload;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                break;
            default:
                ToolsAdapter adapter = (ToolsAdapter) target;
                //发送事件
                MobclickAgent.onEvent(adapter.context, "sidebar_click_tools");
                //修改护眼模式状态
                final String curBrand = Build.BRAND;
                //Xiaomi设备区别对待
                if (TextUtils.equals("Xiaomi", curBrand) && StatusBarUtils.getMiuiVersion() == 8 &&
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {  //miui8
                    // On that device brand, with getMiuiVersion() returning 8 and an API level
                    // below 25, the compatibility filter is used and editMode becomes true.
                    // editMode later chooses menuPanel over toolsPanel, and exactly one of the two
                    // panels is left non-null.
                    adapter.menuPanel = EyeProtectionCompatFilter.getInstance(adapter.context);
                    adapter.toolsPanel = null;
                    adapter.editMode = true;
                } else {
                    adapter.toolsPanel = EyeProtectionFilter.getInstance(adapter.context);
                    adapter.menuPanel = null;
                    adapter.editMode = false;
                }

                //Xiaomi设备检测是否拥有PopupWindow权限
                if (TextUtils.equals("Xiaomi", curBrand)
                        && (StatusBarUtils.getMiuiVersion() > 8 || StatusBarUtils.needsOverlayPermission)
                        && !StatusBarUtils.hasPopupPermission(adapter.context)) {
                    // Clearing overlayGranted blocks the toggle below for this click. The
                    // one-element array is shared by the button listener and the dismiss handler
                    // so they can pass a flag between them.
                    adapter.overlayGranted = false;
                    final boolean[] granted = new boolean[]{false};
                    final DialogInterface.OnClickListener clickListener = new app.overlay.OverlayPermissionListener(adapter, granted);
                    final Context adapterContext = adapter.context;
                    // The dialog theme comes from the alertDialogTheme attribute of the context's
                    // theme. When that attribute is unset, getResourceId returns -1 and the
                    // Material day-night alert style is used instead. The TypedArray is recycled
                    // once the id is read.
                    TypedArray styledAttrs = adapterContext.getTheme().obtainStyledAttributes(AttrArrays.alertDialogTheme);
                    int overlayThemeId = styledAttrs.getResourceId(styledAttrs.getIndex(0), -1);
                    if (overlayThemeId == -1) {
                        overlayThemeId = R.style.Theme_MaterialComponents_DayNight_Dialog_Alert;
                    }
                    styledAttrs.recycle();

                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(adapterContext, overlayThemeId);
                    builder.setTitle(R.string.notice).setMessage(R.string.set_popup_window_perm_on_xiaomi_text);
                    builder.setPositiveButton(R.string.got_it, clickListener);
                    // The card corner radius is applied only when the builder's background is a
                    // MaterialShapeDrawable.
                    final Drawable background = builder.getBackground();
                    if (background instanceof MaterialShapeDrawable) {
                        ((MaterialShapeDrawable) background).setCornerSize(
                                adapterContext.getResources().getDimension(R.dimen.card_radius_bg));
                    }
                    builder.setOnDismissListener(new SidebarDismissHandler(adapter, granted, 1));
                    builder.show();
                } else if (StatusBarUtils.needsOverlayPermission && !ViewUtils.canDrawOverlays(adapter.context)) {
                    adapter.overlayGranted = false;

                    Context adapterContext = adapter.context;

                    DialogInterface.OnClickListener clickListener =
                            new DialogActionClickListener(adapter, 4);
                    TypedArray styledAttrs = adapterContext.getTheme().obtainStyledAttributes(AttrArrays.alertDialogTheme);
                    int overlayThemeId = styledAttrs.getResourceId(styledAttrs.getIndex(0), -1);
                    if (overlayThemeId == -1) {
                        overlayThemeId = R.style.Theme_MaterialComponents_DayNight_Dialog_Alert;
                    }
                    styledAttrs.recycle();
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(adapterContext, overlayThemeId);
                    builder.setTitle(R.string.notice).setMessage(R.string.request_draw_over_app);

                    builder.setPositiveButton(R.string.got_it, clickListener);
                    final Drawable background = builder.getBackground();
                    if (background instanceof MaterialShapeDrawable) {
                        ((MaterialShapeDrawable) background).setCornerSize(
                                adapterContext.getResources().getDimension(R.dimen.card_radius_bg));
                    }
                    builder.show();

                }
                //有权限则真实处理
                if (adapter.overlayGranted) {
                    ToolItemViewHolder holder = (ToolItemViewHolder) payload;
                    // The saved eye-protection setting decides the direction. If it is enabled,
                    // the icon turns white, the setting is switched off and the active panel is
                    // hidden. Otherwise the icon is tinted, the setting is switched on and the
                    // panel is shown.
                    if (LauncherUtils.isEyeProtectionEnabled(adapter.context)) {
                        //去除护眼模式
                        holder.icon.setColorFilter(Color.WHITE);
                        LauncherUtils.setEyeProtection(adapter.context, false);
                        if (adapter.editMode) {
                            adapter.menuPanel.hide();
                        } else {
                            adapter.toolsPanel.hide();
                        }
                    } else {
                        //开启护眼模式
                        holder.icon.setColorFilter(Color.parseColor("#69DF4D"));
                        LauncherUtils.setEyeProtection(adapter.context, true);

                        if (adapter.editMode) {
                            adapter.menuPanel.show();
                        } else {
                            adapter.toolsPanel.show();
                        }
                    }
                }
                break;
        }
    }



    /**
     * Each call site must pair actionType with a target and a payload of the types that branch
     * casts to.
     */
    public ClickActionListener(final int actionType, final Object target, final Object payload)
    {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }
}
