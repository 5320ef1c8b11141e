/*
 * Runnable with three jobs chosen by kind. Kind 0 passes a set of restored items to a launcher,
 * and kind 1 detaches an on-draw listener from the workspace reached through a Launcher$21 owner.
 * Any other kind, including 2 from the folder constructor, adds copies of shortcuts into a folder.
 */
package com.gn8.launcher;

import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.HashSet;

final class Launcher$43
    implements Runnable
{
	public Launcher$43(int i, Object o, Object o1) {
        kind = i;
        this.owner = o;
        this.updates = o1;
    }
	
	public Launcher$43(FolderInfo folderinfo, ArrayList arraylist) {
        kind = 2;
        this.updates = arraylist;
        this.owner = folderinfo;
    }

    @Override
    public final void run()
    {
    	ViewTreeObserver observer = null;
        switch(kind)
        {
        default:
            for(int i = 0; i < ((ArrayList)updates).size(); i++)
            {
                ShortcutInfo shortcutInfo = (ShortcutInfo)((ArrayList)updates).get(i);
                ShortcutInfo copy = new ShortcutInfo(shortcutInfo);
                // Each shortcut is copied and its container reset to -1 before adding, so the
                // originals keep their own container value.
                copy.container = -1L;
                ((FolderInfo)owner).add(copy, false);
            }
         break;
        case 0:
        	((Launcher) owner).bindRestoreItemsChange((HashSet)updates); 
        break;
        case 1:
        	// Nothing happens if the workspace is absent or its observer is null.
        	if(((Launcher$21)owner).launcher.mWorkspace != null)
        	{
        		observer = ((Launcher$21)owner).launcher.mWorkspace.getViewTreeObserver();
        		if(observer != null)
        		{
        			((Launcher$21)owner).launcher.mWorkspace.getViewTreeObserver().removeOnDrawListener((android.view.ViewTreeObserver.OnDrawListener)updates);
        		}
        	}
        }
    }

    final Object owner;
    final Object updates;
    public final int kind;
}
