package com.gn8.launcher.notification;

import android.service.notification.NotificationListenerService;

/**
 * The launcher's notification listener: the user grants it notification access (Settings), and the
 * system binds it while access is on.
 */
public class NotificationListener extends NotificationListenerService {
}
