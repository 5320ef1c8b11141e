/*
 * Runnable whose kind chooses among three jobs. Kind 0 has a launcher finish binding its first
 * page with the given executor. Kind 1 asks a loader task for callbacks and, when that yields a
 * launcher, clears its pending binds before starting a new bind. Any other kind returns a bitmap
 * to a preview loader's unused pool under that pool's lock.
 */
package com.gn8.launcher;

import android.graphics.Bitmap;

import com.gn8.launcher.util.ViewOnDrawExecutor;

final class Launcher$36
    implements Runnable
{
    public Launcher$36(int i, Object o, Object o1) {
        kind = i;
        owner = o;
        executor = o1;
    }
    
    @Override
    public final void run()
    {
      switch (kind)
      {
      default:
        synchronized (((WidgetPreviewLoader$PreviewLoadTask)this.owner).loader.mUnusedBitmaps)
        {
        	((WidgetPreviewLoader$PreviewLoadTask)this.owner).loader.mUnusedBitmaps.add((Bitmap)this.executor);
          return;
        }
      case 1:
          Launcher launcher;
    	launcher = (Launcher) ((LauncherModel$LoaderTask)this.owner).tryGetCallbacks((LauncherModel$Callbacks)this.executor);
        if (launcher != null)
        {
        	launcher.clearPendingBinds();
        	launcher.startBinding();
        }
    	break;
      case 0:
          Launcher target;
    	target = (Launcher)this.owner;
        target.finishFirstPageBind((ViewOnDrawExecutor)this.executor);
        
      }
    }
    
    public final int kind;
    final Object owner;
    final Object executor;
}
