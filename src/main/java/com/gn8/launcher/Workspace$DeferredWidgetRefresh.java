/*
 * Refreshes the workspace's widget items once, after widget providers change or after a timeout.
 * The constructor registers this object as the host's provider change listener and also posts it
 * with a 10000 ms delay. Whichever calls run first unregisters the listener and cancels the post.
 */
package com.gn8.launcher;

import android.os.Handler;

import java.util.ArrayList;

final class Workspace$DeferredWidgetRefresh implements Runnable {
   final Workspace this$0;
   private final ArrayList<LauncherAppWidgetInfo> mInfos;
   private final LauncherAppWidgetHost mHost;
   private final Handler mHandler;
   private boolean mRefreshPending;

   public static ArrayList<LauncherAppWidgetInfo> getInfos(Workspace$DeferredWidgetRefresh refresh) {
      return refresh.mInfos;
   }

   public Workspace$DeferredWidgetRefresh(Workspace this$0, ArrayList<LauncherAppWidgetInfo> infos, LauncherAppWidgetHost host) {
      this.this$0 = this$0;
      this.mInfos = infos;
      this.mHost = host;
      // new Handler() binds to the constructing thread's Looper, so the timeout runs on that
      // thread.
      this.mHandler = new Handler();
      this.mRefreshPending = true;
      host.addProviderChangeListener(this);
      this.mHandler.postDelayed(this, 10000L);
   }

   public void run() {
      this.mHost.removeProviderChangeListener(this);
      this.mHandler.removeCallbacks(this);
      // Because mRefreshPending is cleared on the first run, the refresh happens only once even if
      // both triggers fire.
      if (!this.mRefreshPending) {
         return;
      }

      this.mRefreshPending = false;
      this.this$0.mapOverItems(false, new Workspace$31(this, 3));
   }
}
