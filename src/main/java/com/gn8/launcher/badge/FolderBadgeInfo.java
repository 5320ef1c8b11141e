package com.gn8.launcher.badge;

/**
 * A folder's badge: the notifications of the apps in it, added up.
 */
public class FolderBadgeInfo extends BadgeInfo {
    /**
     * Starts at 0 and only ever grows through addBadgeInfo; the keys inherited from BadgeInfo take
     * no part in this count.
     */
    private int mNotificationCount;

    /** Adds an app's count; an app with none gives null. */
    public void addBadgeInfo(BadgeInfo badgeInfo) {
        if (badgeInfo != null) {
            mNotificationCount += badgeInfo.getNotificationCount();
        }
    }

    @Override
    public int getNotificationCount() {
        return mNotificationCount;
    }
}
