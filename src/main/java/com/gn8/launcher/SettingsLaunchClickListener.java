/*
 * Dialog button handler that opens SettingsActivity from the activity reached through
 * owner.this$0. Neither the dialog nor the button index is read, so every button wired to it does
 * the same thing.
 */
package com.gn8.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.gn8.launcher.setting.SettingsActivity;

public final class SettingsLaunchClickListener implements DialogInterface.OnClickListener {
   public final ChoseAppsActivity$4 owner;

   public SettingsLaunchClickListener(ChoseAppsActivity$4 owner) {
      this.owner = owner;
   }

   public final void onClick(DialogInterface dialog, int which) {
      // This cast throws if owner.this$0 is not a HideAppsShowActivity.
      Context context = (HideAppsShowActivity) owner.this$0;
      int defaultIndex = SettingsActivity.DEFAULT_INDEX;
      context.startActivity(new Intent(context, SettingsActivity.class));
   }
}
