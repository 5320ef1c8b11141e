package com.gn8.launcher.setting.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;

import com.gn8.launcher.setting.LauncherPrefs;
import com.welrovan.select.activities.ChoseAppsActivity;

import java.util.ArrayList;

import launcher.launcher.note.R;

/**
 * The gestures page, which the settings open for "gueture" (LauncherUtils.kt's action 13): what each
 * desktop gesture does, one list each, kept under the key that startGestureAction reads. Opening an
 * app (7) asks for the app with the app picker and keeps it under the key's "_string" as
 * "package;class"; the list changes only once an app is chosen.
 */
public class GesturePreFragment extends SettingPreFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_gesture);
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            // The request code is the preference's index on the screen, so onActivityResult finds
            // the same list again. The screen's order must not change between the two.
            int requestCode = i;
            getPreferenceScreen().getPreference(i).setOnPreferenceChangeListener((preference, value) -> {
                if (!"7".equals(value)) {
                    return true;
                }
                startActivityForResult(new Intent(getActivity(), ChoseAppsActivity.class)
                        .putExtra("extra_title", preference.getTitle().toString()).putExtra("extra_max_count", 1), requestCode);
                // False keeps the old action until an app comes back from the picker.
                return false;
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no apps, leaves the gesture as it was.
        ArrayList<ComponentName> apps = data == null ? null : data.getParcelableArrayListExtra("extra_selected");
        if (resultCode == Activity.RESULT_OK && apps != null && !apps.isEmpty()) {
            // This cast needs every top-level preference on the screen to be a ListPreference.
            ListPreference gesture = (ListPreference) getPreferenceScreen().getPreference(requestCode);
            LauncherPrefs.putString(mContext, gesture.getKey() + "_string",
                    apps.get(0).getPackageName() + ";" + apps.get(0).getClassName());
            // The app is stored before the value, so anything reading "7" finds the app. setValue
            // does not call the change listener, so the picker does not open again.
            gesture.setValue("7");
        }
    }
}
