/*
 * One Runnable serving four jobs chosen by the kind set at construction; owner and item hold
 * kind-specific objects that are cast on use. Kind 0 binds a widget on a launcher, kind 1 finishes
 * a drop on a drop target, and kind 2 stores or pools a widget preview bitmap. Any other kind,
 * such as 3 from the two-argument constructor, shows a view and then runs a runnable.
 */
package com.gn8.launcher;

import android.graphics.Bitmap;
import android.view.View;

final class Launcher$35
    implements Runnable
{
	public Launcher$35(int i, Object o, Object o1) {
		kind = i;
		owner = o;
		item = o1;
	}
	
	@Override
	public final void run()
    {
		switch (kind)
		{
			default:
				View view = (View)item;
	            // Here item and owner may each be null and are then skipped, so when both exist
	            // the view is shown before the runnable runs.
	            if (view != null) {
	                view.setVisibility(View.VISIBLE);
	            }
	            Runnable runnable = (Runnable)owner;
	            if (runnable != null) {
	                runnable.run();
	            }
	            return;
            case 2:
            {
            	// A cancelled task writes nothing; its bitmap goes back to the loader's unused
            	// pool, under that list's lock, for reuse.
            	if(!((WidgetPreviewLoader$PreviewLoadTask)owner).isCancelled())
                {
            		((WidgetPreviewLoader$PreviewLoadTask)owner).loader.writeToDb(((WidgetPreviewLoader$PreviewLoadTask)owner).mKey, ((WidgetPreviewLoader$PreviewLoadTask)owner).mVersions, (Bitmap)item);
                    ((WidgetPreviewLoader$PreviewLoadTask)owner).mBitmapToRecycle = (Bitmap)item;
                } else
                {
                	synchronized (((WidgetPreviewLoader$PreviewLoadTask)owner).loader.mUnusedBitmaps)
                	{
                		((WidgetPreviewLoader$PreviewLoadTask)owner).loader.mUnusedBitmaps.add((Bitmap)item);
                	}
                }
                return;
            }
            case 0:
            {
				((Launcher) owner).bindAppWidget((LauncherAppWidgetInfo)item);
				return;
			}
			
			case 1:
			{
				ButtonDropTarget buttondroptarget = (ButtonDropTarget) owner;
				((ButtonDropTarget) buttondroptarget).completeDrop((DropTarget$DragObject)item);
		        ((ButtonDropTarget) buttondroptarget).mDropTargetBar.onDragEnd();
		        ((ButtonDropTarget) buttondroptarget).mLauncher.exitSpringLoadedDragModeDelayed(0, null, true);
		        return;
		        }
		 }

    }
    
    public Launcher$35(View layout, Runnable r) {
        kind = 3;
        this.item = layout;
        this.owner = r;
    }
    
    public final int kind;
    final Object owner;
    final Object item;
}
