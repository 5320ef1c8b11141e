package com.gn8.launcher.badge;

import java.util.HashSet;

/**
 * The notifications that an app shows now, by their keys; an icon's badge shows how many.
 */
public class BadgeInfo {
    /**
     * A set, so a key added twice counts once, and removing a key that isn't there changes
     * nothing.
     */
    private final HashSet<String> mNotificationKeys = new HashSet<>();

    /** Returns whether the key was new. */
    public boolean addNotificationKey(String notificationKey) {
        return mNotificationKeys.add(notificationKey);
    }

    /** Returns whether the key was there. */
    public boolean removeNotificationKey(String notificationKey) {
        return mNotificationKeys.remove(notificationKey);
    }

    /**
     * The badge number is the count of distinct keys; with no keys it is 0.
     */
    public int getNotificationCount() {
        return mNotificationKeys.size();
    }
}
