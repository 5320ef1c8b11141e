/*
 * Builds the drawer page from its XML and shows the stored grid as a summary, such as "5 x 4" for
 * five rows and four columns. It hands the grid entry to DrawerPreFragment$1 with kind 0 (the grid
 * dialog) and the icon entry with kind 2 (the icon look).
 */
package com.gn8.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.Preference;

import app.theme.LauncherUtils;

import launcher.launcher.note.R;

/**
 * The drawer page: the drawer's grid size (rows x columns) and its icons' and labels' look.
 */
public class DrawerPreFragment extends SettingPreFragment {
    public Preference pref_drawer_portrait_grid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_drawer);
        pref_drawer_portrait_grid = findPreference("pref_drawer_portrait_grid");
        // The summary is read once, when the page is created.
        pref_drawer_portrait_grid.setSummary(LauncherUtils.getDrawerGridRow(mContext) + " x "
                + LauncherUtils.getDrawerGridColumn(mContext));
        pref_drawer_portrait_grid.setOnPreferenceClickListener(new DrawerPreFragment$1(this, 0));
        findPreference("pref_drawer_icon_layout").setOnPreferenceClickListener(new DrawerPreFragment$1(this, 2));
    }

    @Override
    public String getTitle() {
        // Replaces the base title, which comes from the preference screen, with a fixed string
        // resource.
        return getResources().getString(R.string.pref_drawer_title);
    }
}
