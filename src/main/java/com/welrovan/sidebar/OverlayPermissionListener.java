/*
 * Dialog button handler that opens the system overlay-permission settings screen for this app's
 * own package, then sets the shared one-element flag array.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 悬浮窗权限
 */
public final class OverlayPermissionListener implements DialogInterface.OnClickListener {
    public final EyeProtectionActivity activity;
    public final boolean[] granted;

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        int state = EyeProtectionActivity.sState;
        final Context activity = this.activity;
        activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                Uri.parse("package:" + activity.getPackageName())));
        // The flag is set only after startActivity returns. It records that the settings screen
        // was opened, not that permission was given.
        granted[0] = true;
    }



    public OverlayPermissionListener(EyeProtectionActivity eyeProtectionActivity, boolean[] grantedFlag) {
        activity = eyeProtectionActivity;
        granted = grantedFlag;
    }
}
