/*
 * Captures a set of package names, a set of components and a user handle, and passes them to the
 * launcher's bindWorkspaceComponentsRemoved when run, so the removal can be posted and done later.
 */
package com.gn8.launcher;

import android.os.UserHandle;

import java.util.HashSet;

final class Launcher$44
    implements Runnable
{

    public Launcher$44(Launcher launcher, HashSet packageSet, HashSet componentSet, UserHandle userhandle)
    {
        this.launcher = launcher;
        packageNames = packageSet;
        components = componentSet;
        user = userhandle;
    }

    @Override
    public final void run()
    {
        HashSet hashset = components;
        UserHandle userhandle = user;
        launcher.bindWorkspaceComponentsRemoved(packageNames, hashset, userhandle);
    }

    final Launcher launcher;
    final HashSet packageNames;
    final HashSet components;
    final UserHandle user;
}
