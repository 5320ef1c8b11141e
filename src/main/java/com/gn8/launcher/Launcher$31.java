/*
 * Defers one call to the launcher's bindAppsAdded, passing the four captured lists in the order
 * they were given.
 */
package com.gn8.launcher;

import java.util.ArrayList;

final class Launcher$31 implements Runnable {
    final Launcher launcher;
    final ArrayList newScreens;
    final ArrayList addNotAnimated;
    final ArrayList addAnimated;
    final ArrayList addedApps;

    public Launcher$31(Launcher launcher, ArrayList newScreens, ArrayList addedWorkspaceItems, ArrayList addAnimated, ArrayList addedApps) {
        this.launcher = launcher;
        this.newScreens = newScreens;
        // The constructor's addedWorkspaceItems is stored here as addNotAnimated and is passed as
        // the second argument, before the animated items.
        this.addNotAnimated = addedWorkspaceItems;
        this.addAnimated = addAnimated;
        this.addedApps = addedApps;
    }

    public final void run() {
        this.launcher.bindAppsAdded(this.newScreens, this.addNotAnimated, this.addAnimated, this.addedApps);
    }
}
