package com.gn8.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

/**
 * The prime entry of the top settings page, shown to users who have not paid (kind 2): opens the
 * prime purchase screen.
 */
final class AboutPreFragment$5 implements Preference.OnPreferenceClickListener {
    final LauncherSettingFragment fragment;
    final int kind;

    AboutPreFragment$5(LauncherSettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The class is resolved within this app's own package.
        Intent intent = new Intent().setClassName(fragment.getActivity(), "com.gn8.ad.billing.PrimeActivity");
        // If the prime screen cannot be started, the click does nothing.
        try {
            fragment.startActivity(intent);
        } catch (Exception ignored) {
        }
        return true;
    }
}
