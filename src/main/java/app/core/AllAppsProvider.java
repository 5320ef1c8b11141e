package app.core;

import com.gn8.launcher.AppInfo;

import java.util.ArrayList;

/**
 * The application that holds the launchable apps of the last load (LauncherApplication); the sidebar's favourites
 * take their icons and intents from it.
 */
public interface AllAppsProvider {
    /**
     * The apps of the last load. Callers take icons and intents from them.
     */
    ArrayList<AppInfo> getAllApps();
}
