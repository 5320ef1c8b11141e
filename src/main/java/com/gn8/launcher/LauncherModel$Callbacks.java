package com.gn8.launcher;

import java.util.ArrayList;

/**
 * What the model hands its results to: the Launcher, on the main thread.
 */
public interface LauncherModel$Callbacks {
    void startBinding();

    /**
     * start and end mark the part of the list for this call; the loader sends the desktop in
     * chunks.
     */
    void bindItems(ArrayList<ItemInfo> items, int start, int end, boolean forceAnimateIcons);

    void bindAllApplications(ArrayList<AppInfo> apps);

    void finishBindingItems();
}
