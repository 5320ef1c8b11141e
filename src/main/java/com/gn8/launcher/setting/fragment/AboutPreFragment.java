package com.gn8.launcher.setting.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;

import com.gn8.launcher.util.OsUtil;

import launcher.launcher.note.R;

/**
 * The about page: the version, and rating the app in the store.
 */
public class AboutPreFragment extends SettingPreFragment {

    /** Opens the app's page in the store app, or on the store's web site where no store app is (OsUtil.gotoGooglePlay). */
    public static void rate(Activity activity) {
        // The store page opened is always this app's own package.
        OsUtil.gotoGooglePlay(activity, activity.getPackageName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_about);
        // Both "pref_version" and "pref_rate" must exist in preference_about. findPreference
        // returns null for a missing key, and these calls would then throw.
        Preference version = findPreference("pref_version");
        version.setSummary(OsUtil.getVersionName(mContext));
        // On this page the entry goes straight to the store, without the rating dialog.
        findPreference("pref_rate").setOnPreferenceClickListener(preference -> {
            rate(getActivity());
            return true;
        });
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.pref_about_title);
    }
}
