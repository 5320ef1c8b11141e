package com.gn8.launcher;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import launcher.launcher.note.R;

/**
 * The hidden-apps screen's gesture button: asks whether to set the two-finger swipe up gesture
 * (SetupSuccessClickListener sets it).
 */
final class HideAppsShowActivity$3 implements View.OnClickListener {
    final HideAppsShowActivity this$0;

    HideAppsShowActivity$3(HideAppsShowActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(this$0)
                .setMessage(R.string.hide_apps_gesture_message)
                .setPositiveButton(R.string.hide_apps_set_up, new SetupSuccessClickListener(this))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
