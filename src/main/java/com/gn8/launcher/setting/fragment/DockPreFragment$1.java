package com.gn8.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;
import android.provider.Settings;

/**
 * The counter entry of the top settings page (kind 3): the unread counters need the notification
 * access that this opens.
 */
final class DockPreFragment$1 implements Preference.OnPreferenceClickListener {
    final LauncherSettingFragment fragment;
    final int kind;

    DockPreFragment$1(LauncherSettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {
            fragment.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        } catch (Exception ignored) {
        }
        return true;
    }
}
