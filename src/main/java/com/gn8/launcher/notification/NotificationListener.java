package com.gn8.launcher.notification;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.gn8.launcher.popup.PopupDataProvider;
import com.gn8.launcher.util.PackageUserKey;

/**
 * The launcher's notification listener: the user grants it notification access (Settings), and the
 * system binds it while access is on. It hands each notification posted or removed to the home
 * screen's PopupDataProvider, which counts them for the icons' badges.
 */
public class NotificationListener extends NotificationListenerService {
    /**
     * The instance the system has bound, or null while unbound. It is kept so that a provider set
     * later can still receive the notifications already shown.
     */
    private static NotificationListener sConnected;
    private static PopupDataProvider sNotificationsChangedListener;

    /** The home screen's provider; it gets the notifications already shown when the listener is bound. */
    public static void setNotificationsChangedListener(PopupDataProvider listener) {
        sNotificationsChangedListener = listener;
        if (sConnected != null) {
            // Replays the active notifications to the provider that was just set, since it missed
            // them when the listener was bound.
            sConnected.onListenerConnected();
        }
    }

    @Override
    public void onListenerConnected() {
        // This is set before the replay so that a provider set from now on triggers its own
        // replay.
        sConnected = this;
        StatusBarNotification[] active = getActiveNotifications();
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                onNotificationPosted(sbn);
            }
        }
    }

    @Override
    public void onListenerDisconnected() {
        sConnected = null;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Notifications that arrive while no provider is set are dropped. The next
        // setNotificationsChangedListener call recovers them by replaying the active ones.
        if (sNotificationsChangedListener != null) {
            sNotificationsChangedListener.onNotificationPosted(new PackageUserKey(sbn.getPackageName()), sbn.getKey());
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (sNotificationsChangedListener != null) {
            sNotificationsChangedListener.onNotificationRemoved(new PackageUserKey(sbn.getPackageName()), sbn.getKey());
        }
    }
}
