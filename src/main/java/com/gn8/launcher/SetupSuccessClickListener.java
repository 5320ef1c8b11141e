/*
 * Dialog button handler that stores 13 under the two-finger-up gesture preference for the activity
 * reached through owner, then shows a confirmation toast. It does not check which button was
 * pressed.
 */
package com.gn8.launcher;

import android.content.DialogInterface;
import android.widget.Toast;

import com.gn8.launcher.setting.LauncherPrefs;

import launcher.launcher.note.R;

public final class SetupSuccessClickListener implements DialogInterface.OnClickListener {
   public final HideAppsShowActivity$3 owner;

   public SetupSuccessClickListener(HideAppsShowActivity$3 owner) {
      this.owner = owner;
   }

   public final void onClick(DialogInterface dialog, int which) {
      HideAppsShowActivity activity = owner.this$0;
      // The preference holds the value as a string, so 13 goes through String.valueOf.
      LauncherPrefs.putString(activity, "pref_gesture_two_fingers_up", String.valueOf(13));
      // Duration 0 is Toast.LENGTH_SHORT.
      Toast.makeText(activity, R.string.set_up_successful, 0).show();
   }
}
