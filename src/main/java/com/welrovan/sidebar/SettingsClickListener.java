/*
 * Click listener that runs one of four actions chosen by actionType, casting the target to that
 * action's type. The actions are a start-time picker for eye protection, a clock click, closing an
 * edit screen, and a wallpaper toast. Before opening the picker it checks overlay permissions, and
 * it shows a dialog instead when they are missing.
 */
package com.welrovan.sidebar;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import utils.ViewUtils;
import app.theme.LauncherUtils;
import utils.StatusBarUtils;
import app.sidebar.viewholder.ActionClickListener;

import com.gn8.launcher.welcomeguide.WallpaperSelectFragment;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.welrovan.editlib.EditInfoActivity;
import com.weather.widget.LiuDigtalClock;

import launcher.launcher.note.R;

/**
 * 点击目标的操作类型
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;
    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (actionType) {
            case 0:
                final int state = EyeProtectionActivity.sState;
                final EyeProtectionActivity activity = (EyeProtectionActivity) target;
                // The vendor-specific popup check runs first. The general draw-over-apps check
                // runs only if it passes, and the picker opens only when neither dialog is needed.
                if (TextUtils.equals("Xiaomi", Build.BRAND)
                        && (StatusBarUtils.getMiuiVersion() > 8 || StatusBarUtils.needsOverlayPermission)
                        && !StatusBarUtils.hasPopupPermission(activity)) {
                    activity.showXiaomiPermissionDialog();
                }
                else if (StatusBarUtils.needsOverlayPermission
                        && !ViewUtils.canDrawOverlays(activity)) {
                    activity.showOverlayPermissionDialog();
                } else {
                    // The saved start time is read as "hours:minutes". For "22:30" the picker
                    // opens at hour 22, minute 30 on a 24-hour clock face. A value without a
                    // colon, or with non-numeric parts, throws.
                    String defaultStartTime = LauncherUtils.getProtectionStartTime(activity);
                    String[] timeDS = defaultStartTime.split(":");
                    int hour = Integer.valueOf(timeDS[0]);
                    int minute = Integer.valueOf(timeDS[1]);
                    final MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder();
                    builder.setHour(hour).setMinute(minute).setTimeFormat(TimeFormat.CLOCK_24H)
                            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK);
                    MaterialTimePicker materialTimePicker = builder.build();
                    // Confirming the picker is handled by ActionClickListener with type 1, which
                    // receives both the activity and the picker.
                    materialTimePicker.addOnPositiveButtonClickListener(
                            new ActionClickListener(1, activity, materialTimePicker));
                    materialTimePicker.show(activity.getSupportFragmentManager(), "time_set");


                }
                break;
            case 1:
                LiuDigtalClock.handleClick((LiuDigtalClock) target, view);
                break;
            case 2:
                final String value = EditInfoActivity.sValue;
                ((EditInfoActivity) target).finish();
                break;
            default:
                Boolean[] copyState = WallpaperSelectFragment.wallpaperCopyState;
                WallpaperSelectFragment fragment = (WallpaperSelectFragment) target;
                // The toast is built from the fragment's activity and resources, so the fragment
                // must be attached.
                Toast.makeText(fragment.getActivity(),
                        fragment.getResources().getString(R.string.quick_set_wallpaper_toast),
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }



    /**
     * The target comes first and the action type second, the reverse of ClickActionListener.
     */
    public SettingsClickListener(final Object obj, final int i)
    {
        this.actionType = i;
        this.target = obj;
    }
}
