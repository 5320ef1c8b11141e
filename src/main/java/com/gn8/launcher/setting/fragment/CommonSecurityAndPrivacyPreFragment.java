package com.gn8.launcher.setting.fragment;

import android.os.Bundle;

import com.gn8.launcher.HideAppsShowActivity;

import launcher.launcher.note.R;

/**
 * Security and privacy, opened once the unlock pattern is checked: the pattern itself, whether the
 * hidden apps ask for it, and the hidden apps.
 */
public class CommonSecurityAndPrivacyPreFragment extends SettingPreFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_security_and_privacy);
        findPreference("pref_hide_apps_show").setOnPreferenceClickListener(preference -> {
            HideAppsShowActivity.startActivity(getActivity());
            return true;
        });
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.pref_common_security_and_privacy_title);
    }
}
