package com.gn8.launcher;

import java.util.ArrayList;

/**
 * The launchable activities of the installed apps, as the loader found them.
 */
public class AllAppsList {
    /**
     * The final field fixes the list object, not its contents.
     */
    public final ArrayList<AppInfo> data = new ArrayList<>();
}
