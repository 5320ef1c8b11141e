/*
 * Handles two dialog buttons by action code: 0 sends an AppLockActivity to the lock-pattern
 * chooser, and any other code asks for the Bluetooth connect permission using the context of the
 * BluetoothSwitch target.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.gn8.launcher.applock.AppLockActivity;
import com.gn8.launcher.locker.ChooseLockPattern;
import com.gn8.launcher.switchwidget.switchtemplate.BluetoothSwitch;
import com.welrovan.sidebar.view.PermissionHelper;

public final class LockOrPermissionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public LockOrPermissionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        switch (action) {
            case 0:
                int appLockId = AppLockActivity.lockMode;
                AppLockActivity activity = (AppLockActivity) target;
                activity.getClass();
                ChooseLockPattern.startChooseLockActivity(activity, 1103);
                return;
            default:
                // The target must be a BluetoothSwitch; only its context is used for the request.
                PermissionHelper.requestPermissions(((BluetoothSwitch) target).getContext(), new String[]{"android.permission.BLUETOOTH_CONNECT"});
                return;
        }
    }
}
