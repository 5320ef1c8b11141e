package com.gn8.launcher.setting.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.gn8.launcher.HideAppsShowActivity;
import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.util.OsUtil;
import com.welrovan.select.activities.ChoseAppsActivity;

import java.util.ArrayList;

import launcher.launcher.note.R;
import prefs.CustomPrefsHelper;

/**
 * Security and privacy, opened once the unlock pattern is checked: the pattern itself, whether the
 * hidden apps ask for it, the hidden apps, and the locked apps, chosen in the app picker.
 */
public class CommonSecurityAndPrivacyPreFragment extends SettingPreFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_security_and_privacy);
        // Each key must exist in preference_security_and_privacy, or findPreference returns null
        // and the call throws.
        findPreference("pref_hide_apps").setOnPreferenceClickListener(preference -> {
            // The picker shows the hidden packages' apps chosen; the activity keeps the result (request 69)
            ArrayList<ComponentName> hidden = new ArrayList<>();
            // Hidden packages are kept joined by ';'. Blank pieces are skipped, and a package
            // without a launch activity drops out of the preselection.
            for (String pkg : CustomPrefsHelper.getHideAppsPkg(mContext).split(";")) {
                Intent launch = TextUtils.isEmpty(pkg) ? null : mContext.getPackageManager().getLaunchIntentForPackage(pkg);
                if (launch != null) {
                    hidden.add(launch.getComponent());
                }
            }
            ChoseAppsActivity.start(getActivity(), hidden, null, String.valueOf(preference.getTitle()), 69, Integer.MAX_VALUE);
            return true;
        });
        findPreference("pref_hide_apps_show").setOnPreferenceClickListener(preference -> {
            HideAppsShowActivity.startActivity(getActivity());
            return true;
        });
        // The locked apps are preselected from the string stored under this preference's own key,
        // with "" when nothing was ever chosen.
        findPreference("pref_common_select_application").setOnPreferenceClickListener(preference -> {
            // Started from the activity, which keeps the result (request 68)
            ArrayList<ComponentName> locked = OsUtil.getComponentNameList(
                    LauncherPrefs.getStringCustomDefault(mContext, "pref_common_select_application", ""));
            ChoseAppsActivity.start(getActivity(), locked, null, String.valueOf(preference.getTitle()), 68, Integer.MAX_VALUE);
            return true;
        });
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.pref_common_security_and_privacy_title);
    }
}
