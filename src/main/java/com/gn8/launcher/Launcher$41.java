/*
 * Hands a captured list of restored widgets to the launcher's bindWidgetsRestored when run, so the
 * call can be deferred.
 */
package com.gn8.launcher;

import java.util.ArrayList;

final class Launcher$41
    implements Runnable
{

    public Launcher$41(Launcher launcher, ArrayList arraylist)
    {
        this.launcher = launcher;
        widgets = arraylist;
    }

    @Override
    public final void run()
    {
        launcher.bindWidgetsRestored(widgets);
    }

    final Launcher launcher;
    final ArrayList widgets;
}
