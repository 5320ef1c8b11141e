/*
 * Reapplies the theme through ThemeUtils to the activity held by owner, passing that activity's
 * current Resources and the flags fixed at construction.
 */
package com.gn8.launcher;

import androidx.appcompat.app.AppCompatActivity;

import v4.ThemeUtils;

public final class ResourcesUpdateRunnable implements Runnable {
   public final Launcher$48 owner;
   public final int flags;

   public ResourcesUpdateRunnable(Launcher$48 owner, int flags) {
      this.owner = owner;
      this.flags = flags;
   }

   public final void run() {
      AppCompatActivity activity = owner.launcher;
      ThemeUtils.applyTheme(activity, activity.getResources(), flags);
   }
}
