package com.gn8.launcher.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;

import launcher.launcher.note.R;

/**
 * The about page: the version, and rating the app in the store.
 */
public class AboutPreFragment extends SettingPreFragment {

    /** Opens the app's page in the store app, or on the store's web site where no store app is. */
    public static void rate(Activity activity) {
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_about);
        Preference version = findPreference("pref_version");
        try {
            version.setSummary(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
        } catch (Exception ignored) {
        }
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
