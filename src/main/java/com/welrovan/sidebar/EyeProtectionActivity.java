package com.welrovan.sidebar;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.welrovan.sidebar.view.EyeProtectionCompatFilter;
import com.welrovan.sidebar.view.EyeProtectionFilter;

import java.util.Calendar;

import app.theme.LauncherUtils;
import app.ui.dialog.DialogActionClickListener;
import launcher.launcher.note.R;
import utils.StatusBarUtils;
import utils.ViewUtils;

/**
 * The eye-protection screen (a long press on the sidebar's eye tool): the filter on or off, and a schedule that
 * turns it on between a start and an end time (pref_protection_start_time / _end_time, "HH:mm", picked through
 * SettingsClickListener kind 0 and flip.ActionClickListener kind 5). Where MIUI or the system withholds the
 * permission to draw over apps, a dialog asks for it first.
 */
public class EyeProtectionActivity extends AppCompatActivity {
    /** The schedule's switch, saved in the default preferences. */
    public static final String PREF_SCHEDULE = "pref_protection_schedule";
    public static int sState;
    public static int protectionMode;
    public static int sRequestCode;

    public boolean protectionEnabled;
    /** MIUI 8 before Android 7.1 runs the filter in a toast window (filterService), elsewhere over apps (filterView). */
    public boolean serviceMode;
    public EyeProtectionCompatFilter filterService;
    public EyeProtectionFilter filterView;
    public SwitchCompat protectionSwitch;
    public SwitchCompat scheduleSwitch;
    public View scheduleView;
    public View startTimeView;
    public View endTimeView;
    public TextView startTimeText;
    public TextView endTimeText;
    public View filterColorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eye_protection_activity);
        Toolbar toolbar = findViewById(R.id.eye_protection_toolbar);
        toolbar.setTitle(R.string.eye_protection_title);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Decided once per screen: exactly one of filterService and filterView is set, the other
        // stays null.
        serviceMode = TextUtils.equals("Xiaomi", Build.BRAND) && StatusBarUtils.getMiuiVersion() == 8
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1;
        if (serviceMode) {
            filterService = EyeProtectionCompatFilter.getInstance(this);
        } else {
            filterView = EyeProtectionFilter.getInstance(this);
        }
        protectionSwitch = findViewById(R.id.eye_protection_switch);
        scheduleSwitch = findViewById(R.id.eye_protection_schedule_switch);
        scheduleView = findViewById(R.id.eye_protection_schedule);
        startTimeView = findViewById(R.id.eye_protection_start);
        endTimeView = findViewById(R.id.eye_protection_end);
        startTimeText = findViewById(R.id.eye_protection_start_text);
        endTimeText = findViewById(R.id.eye_protection_end_text);
        filterColorView = findViewById(R.id.eye_protection_filter_color);
        findViewById(R.id.eye_protection_filter_swatch).setBackgroundColor(EyeProtectionFilter.FILTER_COLOR);

        // The switches take their saved state before the listeners go on, so restoring them
        // neither calls setProtection nor rewrites the preference.
        protectionEnabled = LauncherUtils.isEyeProtectionEnabled(this);
        protectionSwitch.setChecked(protectionEnabled);
        scheduleSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PREF_SCHEDULE, false));
        updateTimeViews();
        setDependentsEnabled();
        protectionSwitch.setOnCheckedChangeListener((button, checked) -> setProtection(checked));
        scheduleSwitch.setOnCheckedChangeListener((button, checked) -> {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(PREF_SCHEDULE, checked).apply();
            // May flip the protection switch, whose listener then calls setProtection.
            applySchedule();
        });
        // Kind 0 picks the start time, kind 5 the end time.
        startTimeView.setOnClickListener(new SettingsClickListener(this, 0));
        endTimeView.setOnClickListener(new com.gn8.launcher.flip.ActionClickListener(this, 5));
    }

    /** Turns the filter on or off, asking first for the permission to draw over apps where it is missing. */
    public void setProtection(boolean enabled) {
        // State is saved and the dependent rows updated before any dialog, so a dismissed dialog
        // finds them current.
        protectionEnabled = enabled;
        LauncherUtils.setEyeProtection(this, enabled);
        setDependentsEnabled();
        if (!enabled) {
            if (serviceMode) {
                filterService.stop();
            } else {
                filterView.hide();
            }
            return;
        }
        // The permission dialogs do not block: the filter is asked to show right away, and show()
        // quietly does nothing without the permission.
        if (TextUtils.equals("Xiaomi", Build.BRAND)
                && (StatusBarUtils.getMiuiVersion() > 8 || StatusBarUtils.needsOverlayPermission)
                && !StatusBarUtils.hasPopupPermission(this)) {
            showXiaomiPermissionDialog();
        } else if (StatusBarUtils.needsOverlayPermission && !ViewUtils.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
        }
        if (serviceMode) {
            filterService.show();
        } else {
            filterView.show();
        }
    }

    private void setDependentsEnabled() {
        scheduleSwitch.setEnabled(protectionEnabled);
        scheduleView.setEnabled(protectionEnabled);
        startTimeView.setEnabled(protectionEnabled);
        endTimeView.setEnabled(protectionEnabled);
        filterColorView.setEnabled(protectionEnabled);
    }

    /** MIUI's floating-window permission: Got it opens the settings; dismissed without it, protection goes off. */
    public void showXiaomiPermissionDialog() {
        // One-element array so the button listener and the dismiss handler share one flag.
        boolean[] granted = {false};
        new AlertDialog.Builder(this).setTitle(R.string.notice).setMessage(R.string.set_popup_window_perm_on_xiaomi_text)
                .setPositiveButton(R.string.got_it, new OverlayPermissionListener(this, granted))
                .setOnDismissListener(new SidebarDismissHandler(this, granted, 0)).show();
    }

    /** The system's permission to draw over apps: Got it opens its settings (DialogActionClickListener kind 2). */
    public void showOverlayPermissionDialog() {
        DialogInterface.OnClickListener open = new DialogActionClickListener(this, 2);
        new AlertDialog.Builder(this).setTitle(R.string.notice).setMessage(R.string.request_draw_over_app)
                .setPositiveButton(R.string.got_it, open).show();
    }

    public void requestMiuiPermission() {
        showXiaomiPermissionDialog();
    }

    public void requestOverlayPermission() {
        showOverlayPermissionDialog();
    }

    /** Shows the saved start and end times. */
    public void updateTimeViews() {
        startTimeText.setText(LauncherUtils.getProtectionStartTime(this));
        endTimeText.setText(LauncherUtils.getProtectionEndTime(this));
    }

    /** With the schedule on, the filter follows the time: on inside the start-end range, off outside it. */
    public void applySchedule() {
        updateTimeViews();
        if (scheduleSwitch.isChecked()) {
            // setChecked fires the listener only when the value changes, so an unchanged result
            // does nothing.
            protectionSwitch.setChecked(isInProtectionTime());
        }
    }

    /** Whether now lies between the start and the end time; a range past midnight (20:00-6:00) wraps. */
    public boolean isInProtectionTime() {
        Calendar now = Calendar.getInstance();
        // Minute of the day: 14:30 gives 870.
        return isInRange(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE),
                LauncherUtils.getProtectionStartTime(this), LauncherUtils.getProtectionEndTime(this));
    }

    /**
     * Start inclusive, end exclusive; equal times give an empty range. With 20:00-6:00 (1200,
     * 360), 23:00 (1380) is inside and 7:00 (420) is not.
     */
    static boolean isInRange(int minuteOfDay, String start, String end) {
        int from = minutes(start);
        int to = minutes(end);
        return from <= to ? minuteOfDay >= from && minuteOfDay < to : minuteOfDay >= from || minuteOfDay < to;
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        // Expects "H:mm" or "HH:mm"; without a colon, or with non-digits, it throws.
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }
}
