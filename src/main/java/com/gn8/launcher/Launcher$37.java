/*
 * Runnable with one payload whose meaning depends on kind. Kind 0 tells an on-draw executor that
 * the load animation finished, kind 1 switches a widget host view to its error view, and kind 2
 * clears a launcher's pending binds. Any other kind returns a task's held bitmap to its loader's
 * unused pool.
 */
package com.gn8.launcher;

import com.gn8.launcher.util.ViewOnDrawExecutor;

final class Launcher$37
    implements Runnable
{
	public Launcher$37(Object o, int i) {
        kind = i;
        this.executor = o;
    }

    @Override
    public final void run() {
    	  ViewOnDrawExecutor vondexec;
    	  switch (kind)
    	  {
    	  default:
    	    synchronized (((WidgetPreviewLoader$PreviewLoadTask)this.executor).loader.mUnusedBitmaps)
    	    {
    	    	WidgetPreviewLoader$PreviewLoadTask task = (WidgetPreviewLoader$PreviewLoadTask)this.executor;
    	    	task.loader.mUnusedBitmaps.add(task.mBitmapToRecycle);
    	    }
    	    ((WidgetPreviewLoader$PreviewLoadTask)this.executor).mBitmapToRecycle = null;
    	    return;
    	  case 0:
    	    vondexec = (ViewOnDrawExecutor)this.executor;
    	    // A null executor is allowed and ignored.
    	    if (vondexec != null) {
    	    	vondexec.onLoadAnimationCompleted();
    	    }
    	    return;
    	  case 1:
    	    ((LauncherAppWidgetHostView)this.executor).switchToErrorView();
    	    return;
    	  case 2:
    	    ((Launcher)(LauncherModel$Callbacks)this.executor).clearPendingBinds();
    	    return;
    	}
    }
    
    public final int kind;
    final Object executor;
}
