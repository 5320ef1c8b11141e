package app.freestyle;

import java.util.ArrayList;

/**
 * The host of a free-style layout (the widget's view), handed the apps picked for its slots.
 */
public interface AppAdapterCallback {
    /** componentKeys: the ComponentKey of each app, in slot order; null only reloads. */
    void saveAppsAndRefresh(ArrayList componentKeys);
}
