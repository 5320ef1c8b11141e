/*
 * Passes a captured app list to the launcher when run: kind 0 reports the apps as updated, and any
 * other kind reports them as removed.
 */
package com.gn8.launcher;

import java.util.ArrayList;

final class Launcher$40
    implements Runnable
{

	public Launcher$40(Launcher launcher, ArrayList arraylist, int i) {
		kind = i;
        this.launcher = launcher;
        apps = arraylist;
    }

    @Override
    public final void run()
    {
        if(kind==0)
        {
        	launcher.bindAppsUpdated(apps);
        } else
        {
        	launcher.bindAppInfosRemoved(apps);
        }
    }

    final Launcher launcher;
    final ArrayList apps;
    public final int kind;
}
