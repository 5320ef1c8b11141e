/*
 * When the dialog it listens to is dismissed, sends a broadcast with a fixed action through the
 * context of the DesktopPreFragment held by the given preference object, and setPackage limits
 * delivery to that one package.
 */
package com.gn8.launcher.setting.fragment;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Broadcasts a desktop darker overlay opacity change when the dialog is dismissed.
 */
public final class DarkerOverlayDismissListener implements DialogInterface.OnDismissListener {

    public final DrawerPreFragment$1 drawerPreference;

    public DarkerOverlayDismissListener(DrawerPreFragment$1 drawerPreference) {
        this.drawerPreference = drawerPreference;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intent intent = new Intent("action_change_desktop_darker_overlay_opacity");
        intent.setPackage("launcher.launcher.note");
        ((DesktopPreFragment) drawerPreference.fragment).getContext().sendBroadcast(intent);
    }
}
