/*
 * Opens the side bar's settings screen by its explicit class name when the entry is tapped.
 */
package com.gn8.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

/**
 * The side-bar entry of the top settings page (kind 1): opens the side bar's settings.
 */
final class AboutPreFragment$4 implements Preference.OnPreferenceClickListener {
    final LauncherSettingFragment fragment;
    final int kind;

    AboutPreFragment$4(LauncherSettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent().setClassName(fragment.getActivity(), "com.welrovan.sidebar.SiderBarConfigActivity");
        // If the activity cannot be started, the failure is swallowed and the tap does nothing.
        // The click still counts as handled.
        try {
            fragment.startActivity(intent);
        } catch (Exception ignored) {
        }
        return true;
    }
}
