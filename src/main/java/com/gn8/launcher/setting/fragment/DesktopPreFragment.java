package com.gn8.launcher.setting.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.gn8.launcher.setting.LauncherPrefs;

import launcher.launcher.note.R;

/**
 * The desktop page: the darker overlay over the wallpaper with its opacity, and the desktop icons'
 * and labels' look.
 */
public class DesktopPreFragment extends SettingPreFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_desktop);
        findPreference("pref_desktop_darker_overlay_enable").setOnPreferenceChangeListener((preference, value) -> {
            // Stored first, so that the Launcher reads the new value when the broadcast reaches it.
            LauncherPrefs.putBoolean(mContext, "pref_desktop_darker_overlay_enable", (Boolean) value);
            // setPackage keeps the broadcast inside this app, so only its own receivers see it.
            mContext.sendBroadcast(new Intent("action_change_desktop_darker_overlay_opacity").setPackage(mContext.getPackageName()));
            return true;
        });
        // Kind 1 opens the opacity dialog and kind 3 opens the desktop's icon layout.
        findPreference("pref_desktop_darker_overlay_opacity").setOnPreferenceClickListener(new DrawerPreFragment$1(this, 1));
        findPreference("pref_desktop_icon_layout").setOnPreferenceClickListener(new DrawerPreFragment$1(this, 3));
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.pref_desktop_title);
    }
}
