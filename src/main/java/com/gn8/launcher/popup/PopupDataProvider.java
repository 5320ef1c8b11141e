/*
 * Keeps a per-app record of the notifications on screen, keyed by package and user, and asks the
 * launcher to redraw that app's badge whenever a key is added or removed. The constructor
 * registers this instance with NotificationListener, which then feeds both callbacks.
 * getBadgeInfoForItem filters the map by a saved list of package names, and getBadgedApps exposes
 * the map's keys.
 */
package com.gn8.launcher.popup;

import android.text.TextUtils;

import app.theme.LauncherUtils;
import com.gn8.launcher.ItemInfo;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.badge.BadgeInfo;
import com.gn8.launcher.notification.NotificationListener;
import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.util.MultiHashMap;
import com.gn8.launcher.util.PackageUserKey;

import java.util.Collections;
import java.util.HashMap;

/**
 * What the home screen's icons show beside themselves: the notifications of each app, which the
 * NotificationListener hands in, for their badges, and the apps' shortcuts.
 */
public class PopupDataProvider {
    private final Launcher mLauncher;
    private final HashMap<PackageUserKey, BadgeInfo> mPackageUserToBadgeInfos = new HashMap<>();
    private MultiHashMap mDeepShortcutMap = new MultiHashMap();

    public PopupDataProvider(Launcher launcher) {
        mLauncher = launcher;
        // If the listener is already bound, registering makes it replay every notification now
        // shown into this instance, because setNotificationsChangedListener calls
        // onListenerConnected.
        NotificationListener.setNotificationsChangedListener(this);
    }

    public void onNotificationPosted(PackageUserKey key, String notificationKey) {
        BadgeInfo badgeInfo = mPackageUserToBadgeInfos.get(key);
        if (badgeInfo == null) {
            badgeInfo = new BadgeInfo();
            mPackageUserToBadgeInfos.put(key, badgeInfo);
        }
        // The badge is redrawn only when addNotificationKey returns true, so a key that is posted
        // again, as on a replay, causes no redraw.
        if (badgeInfo.addNotificationKey(notificationKey)) {
            mLauncher.updateIconBadges(Collections.singleton(key));
        }
    }

    public void onNotificationRemoved(PackageUserKey key, String notificationKey) {
        BadgeInfo badgeInfo = mPackageUserToBadgeInfos.get(key);
        if (badgeInfo != null && badgeInfo.removeNotificationKey(notificationKey)) {
            // Dropping the entry at a count of zero keeps the app out of getBadgedApps.
            if (badgeInfo.getNotificationCount() == 0) {
                mPackageUserToBadgeInfos.remove(key);
            }
            mLauncher.updateIconBadges(Collections.singleton(key));
        }
    }

    /** The app's notifications, where the user chose to show its badge (the badge-app chooser's ticks); else null. */
    public BadgeInfo getBadgeInfoForItem(ItemInfo info) {
        // Starts with no package and takes it from the item; an item it cannot be filled from gets
        // no badge.
        PackageUserKey key = new PackageUserKey(null);
        if (!key.updateFromItemInfo(info)) {
            return null;
        }
        String[] shown = LauncherUtils.initStringData(
                LauncherPrefs.getStringCustomDefault(mLauncher, "pref_show_badge_app", ""));
        // Only the package name is compared here, while the map lookup below uses the whole key,
        // so an app on the list with no notifications still returns null.
        for (String packageName : shown) {
            if (TextUtils.equals(packageName, key.mPackageName)) {
                return mPackageUserToBadgeInfos.get(key);
            }
        }
        return null;
    }

    /** The apps that have notifications now. */
    public java.util.Set<PackageUserKey> getBadgedApps() {
        // This is the map's own key set, not a copy, so it changes as notifications are posted and
        // removed.
        return mPackageUserToBadgeInfos.keySet();
    }

    public void setDeepShortcutMap(MultiHashMap deepShortcutMap) {
        mDeepShortcutMap = deepShortcutMap;
    }
}
