/*
 * Dialog button handler that starts two activities in one call, the system usage-access settings
 * and then GuideSetDefaultActivity on top of it, and afterwards sets OsUtil.sSmartRefreshDesktop.
 */
package com.gn8.launcher;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.gn8.launcher.util.OsUtil;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;

final class Workspace$5 implements DialogInterface.OnClickListener {
    final Workspace workspace;

    public Workspace$5(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Launcher launcher = this.workspace.mLauncher;
        // Any exception, such as no activity for the settings action, is ignored and leaves
        // sSmartRefreshDesktop unchanged.
        try {
            String str = Build.BRAND;
            Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            Intent intent2 = new Intent(launcher, GuideSetDefaultActivity.class);
            if (str.equals("Xiaomi")) {
                launcher.startActivities(new Intent[]{intent, intent2});
            } else {
                launcher.startActivities(new Intent[]{intent, intent2});
            }
            OsUtil.sSmartRefreshDesktop = true;
        } catch (Exception unused) {
        }
    }
}
