/*
 * Abstract per-user source of launchable activities, plus a shared static lock object and a static
 * instance slot.
 */
package app.device;

import java.util.List;

public abstract class AppsProvider {
    public static final Object lock = new Object();
    public static AppsProvider instance;

    public abstract List queryActivities(UserKey userKey);
}
