/*
 * Routes a click to one of six actions chosen by the type given at construction. mAdapterRef is
 * the object acted on and mHolder is its extra argument, and each case casts both to its own
 * classes. The actions save an eye protection end time, open a calendar intent or ask for calendar
 * permission, open a top site URL, start a wallpaper set or crop screen, or set a wallpaper from a
 * Uri. Any other type launches a launcher intent from a ToolsAdapter. A static helper walks
 * context wrappers to find the Activity for the permission request.
 */
package com.welrovan.sidebar;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.example.search.SearchActivity;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.welrovan.sidebar.view.OSCalendarView;
import com.welrovan.sidebar.view.PermissionHelper;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.FeedbackUtils;

import utils.ViewUtils;
import searchdata.SiteItem;
import app.recent.SiteListAdapter;
import app.recent.TopSitesViewHolder;
import app.overlay.ToolsAdapter;
import model.WallpaperItem2;
import app.store.task.WallpaperAdapter;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 按类型分发的点击事件处理器
 */
public final class SiteItemClickListener implements View.OnClickListener {

    public final int mType;
    public final Object mAdapterRef;
    public final Object mHolder;

    /**
     * 构造函数
     *
     * @param type    事件类型
     * @param adapter 被操作的对象
     * @param holder  附加参数
     */
    public SiteItemClickListener(int type, Object adapter, Object holder) {
        mType = type;
        mAdapterRef = adapter;
        mHolder = holder;
    }

    @Override
    public void onClick(final View view) {
        switch (mType) {
            case 0: {
                // 保存护眼结束时间
                NumberFormat format = new DecimalFormat("00");
                MaterialTimePicker picker = (MaterialTimePicker) mHolder;
                String time = format.format(picker.getHour()) + ":" + format.format(picker.getMinute());
                EyeProtectionActivity activity = (EyeProtectionActivity) mAdapterRef;
                activity.updateTimeViews();
                activity.endTimeText.setText(time);
                // The end time is saved with commit before the schedule check. Protection is
                // switched on only if now falls in the window and the schedule switch is on; this
                // branch never switches it off.
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("pref_protection_end_time", time).commit();
                activity.updateTimeViews();
                if (activity.isInProtectionTime() && activity.scheduleSwitch.isChecked()) {
                    activity.protectionSwitch.setChecked(true);
                }
                break;
            }
            case 1: {
                OSCalendarView calendarView = (OSCalendarView) mAdapterRef;
                // Either asks for READ_CALENDAR from the view's Activity or, when no request is
                // needed, starts the Intent held in mHolder, swallowing any failure to start it.
                if (ViewUtils.needsRuntimePermission
                        && com.google.android.gms.ads.internal.util.a_2.a(calendarView.getContext()) != 0) {
                    if (calendarView.getContext() instanceof Activity) {
                        PermissionHelper.requestPermissions((Activity) calendarView.getContext(),
                                new String[]{"android.permission.READ_CALENDAR"});
                    } else {
                        // The view's context may wrap the Activity, as a ContextThemeWrapper does,
                        // so the wrapper chain is searched; if no Activity is found, the click
                        // does nothing.
                        Activity host = findActivity(calendarView.getContext());
                        if (host != null) {
                            PermissionHelper.requestPermissions(host,
                                    new String[]{"android.permission.READ_CALENDAR"});
                        }
                    }
                } else {
                    try {
                        calendarView.getContext().startActivity((Intent) mHolder);
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            case 2: {
                // 获取点击项的位置
                int position = ((TopSitesViewHolder) mHolder).getPosition();
                // The holder's position indexes topSites directly, so the list must still hold an
                // item at that index.
                SearchActivity activity = ((SiteListAdapter) mAdapterRef).searchRef.activity;
                FeedbackUtils.openUrl(activity, ((SiteItem) activity.topSites.get(position)).url);
                MobclickAgent.onEvent(activity.context, "search_homepage_websites");
                break;
            }
            case 3: {
                Intent intent = new Intent();
                WallpaperAdapter adapter = (WallpaperAdapter) mAdapterRef;
                Context context = adapter.context;
                // A static flag on WallpaperTabActivity picks the cropper or the set screen; the
                // clicked wallpaper item travels as the wallpaper_data extra.
                Class<?> target = WallpaperTabActivity.isCropMode
                        ? WallpaperCropperActivity.class : WallpaperSetActivity.class;
                intent.setClass(context, target);
                intent.putExtra("wallpaper_data", (WallpaperItem2) mHolder);
                ((Activity) adapter.context).startActivityForResult(intent, 1);
                break;
            }
            case 4: {
                WallpaperPickerActivity activity = (WallpaperPickerActivity) mAdapterRef;
                View loadingView = activity.loadingView;
                // The loading view may be absent, hence the null check; it is hidden before the
                // wallpaper is set from the Uri in mHolder.
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                activity.setWallpaperFromUri((Uri) mHolder, null, false);
                break;
            }
            default: {
                ToolsAdapter tools = (ToolsAdapter) mAdapterRef;
                MobclickAgent.onEvent(tools.context, "sidebar_click_tools");
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.setComponent(new ComponentName((String) null, (String) null));
                // NEW_TASK lets the start work from the adapter's context even when it is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                tools.context.startActivity(intent);
                break;
            }
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps one ContextWrapper layer per step until an Activity appears. A base that is not
        // a wrapper, or a null start, ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
