package com.gn8.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.gn8.launcher.appbadge.DefaultBadgeAppsActivity;

/**
 * The counter entry of the top settings page (kind 3): opens the badge-app chooser, whose last row
 * asks for the notification access that the unread counters need.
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
        // The kind is not read here: every click opens the chooser, and returning true marks the
        // click handled.
        fragment.startActivity(new Intent(fragment.getActivity(), DefaultBadgeAppsActivity.class));
        return true;
    }
}
