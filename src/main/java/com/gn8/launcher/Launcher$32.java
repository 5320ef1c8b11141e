/*
 * Captures a list, start and end bounds and an animate flag, and passes them unchanged to the
 * launcher's bindItems when run, so the bind can be posted and done later.
 */
package com.gn8.launcher;

import java.util.ArrayList;

final class Launcher$32
    implements Runnable
{

    public Launcher$32(Launcher launcher, ArrayList arraylist, int i, int j, boolean forceAnimate)
    {
        this.launcher = launcher;
        items = arraylist;
        start = i;
        end = j;
        forceAnimateIcons = forceAnimate;
    }

    @Override
    public final void run()
    {
        launcher.bindItems(items, start, end, forceAnimateIcons);
    }

    final Launcher launcher;
    final ArrayList items;
    final int start;
    final int end;
    final boolean forceAnimateIcons;
}
