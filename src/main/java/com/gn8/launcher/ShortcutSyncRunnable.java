/*
 * Streams the background model's workspace items through a filter and hands each item that passes
 * to a per-item action. The filter receives two lists: the ids of at most the first three
 * workspace screens and the component names of the provider's favorited shortcuts. The action
 * receives the launcher and the provider's common shortcuts. Both lists are built before any item
 * is streamed.
 */
package com.gn8.launcher;

import android.content.ComponentName;

import com.gn8.launcher.model.BgDataModel;

import j$.util.Collection$_EL;

import java.util.ArrayList;

public final class ShortcutSyncRunnable implements Runnable {
   public final Launcher launcher;

   public ShortcutSyncRunnable(Launcher launcher) {
      this.launcher = launcher;
   }

   public final void run() {
      boolean mShowAd = Launcher.mShowAd;
      Launcher launcher = this.launcher;
      BgDataModel sBgDataModel = LauncherModel.sBgDataModel;
      ArrayList<ItemInfo> models = sBgDataModel.workspaceItems;

      ArrayList<Long> screenIds = new ArrayList<>();
      ArrayList<Long> workspaceScreens = sBgDataModel.workspaceScreens;
      // Math.min keeps subList within bounds: with 2 screens it copies ids 0 and 1, with 5 screens
      // it copies the first 3, and with none the list stays empty.
      int numScreens = Math.min(3, workspaceScreens.size());
      screenIds.addAll(workspaceScreens.subList(0, numScreens));

      LauncherProvider cr = ((LauncherAppState) LauncherAppState.INSTANCE.get(launcher)).getLauncherProvider();
      ArrayList<AppInfo> recommends = cr.getCommonShortcut();

      ArrayList<AppInfo> hotseatItems = cr.getFavoritedShortcut();
      // Only component names are collected from the favorites, one per shortcut, in the provider's
      // order.
      ArrayList<ComponentName> hotseatApps = new ArrayList<>();
      for (int i = 0; i < hotseatItems.size(); i++) {
         hotseatApps.add(hotseatItems.get(i).componentName);
      }

      // Collection$_EL.stream provides stream() on the list. Launcher$56 decides which items pass,
      // and Launcher$55 is applied to each item that does.
      Collection$_EL.stream(models).filter(new Launcher$56(screenIds, hotseatApps))
              .forEach(new Launcher$55(launcher, recommends));
   }
}
