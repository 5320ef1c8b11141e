package listener;

import android.content.DialogInterface;

import com.gn8.launcher.appbadge.BadgeAppListAdapter;

/**
 * The notification-access dialog's positive button: opens the notification-access settings, with the guide.
 */
public class OpenAccessSettingsListener implements DialogInterface.OnClickListener {
    private final BadgeAppListAdapter mAdapter;

    public OpenAccessSettingsListener(BadgeAppListAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The adapter does the opening and shows the guide; the dialog and the button pressed are
        // not read.
        mAdapter.openNotificationAccessSettings();
    }
}
