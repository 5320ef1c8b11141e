package com.gn8.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;
import android.provider.Settings;

/**
 * The default-launcher entry of the top settings page (kind 1): turning it on opens the system's
 * choice of home app; the entry stays off until this app is home.
 */
final class FolderPreFragment$1 implements Preference.OnPreferenceChangeListener {
    final LauncherSettingFragment fragment;
    final int kind;

    FolderPreFragment$1(LauncherSettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Devices without the home settings screen throw, for example ActivityNotFoundException,
        // and the tap then does nothing.
        try {
            fragment.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        } catch (Exception ignored) {
        }
        // False keeps the stored value, so the switch follows the system's choice and not the tap.
        return false;
    }
}
