package com.gn8.launcher;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import launcher.launcher.note.R;

/**
 * The hidden-apps screen's lock button: offers the settings, where security and privacy keeps the
 * pattern that the hidden apps can ask for (SettingsLaunchClickListener opens them).
 */
final class ChoseAppsActivity$4 implements View.OnClickListener {
    final Activity this$0;

    ChoseAppsActivity$4(Activity activity) {
        this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        // Cancel has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this$0)
                .setMessage(R.string.hide_apps_lock_message)
                .setPositiveButton(R.string.launcher_setting, new SettingsLaunchClickListener(this))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
