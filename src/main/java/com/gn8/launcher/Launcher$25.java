/*
 * Dialog button listener with two modes. Mode 0 removes every workspace item that belongs to one
 * package for the current user, from the database and from the workspace views. Any other mode
 * opens the package through OsUtil.gotoGooglePlay.
 */
package com.gn8.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.UserHandle;

import com.gn8.launcher.model.ModelWriter;
import com.gn8.launcher.util.OsUtil;
import com.gn8.launcher.util.Themes;

import java.util.HashSet;

final class Launcher$25 implements DialogInterface.OnClickListener {
    public final int mode;
    final Activity activity;
    final String packageName;

    public Launcher$25(Activity activity, String packageName, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.packageName = packageName;
    }

    public final void onClick(DialogInterface dialogInterface, int buttonId) {
        switch (mode) {
            case 0:
                UserHandle user = android.os.Process.myUserHandle();
                Workspace workspace = ((Launcher) activity).mWorkspace;
                // Only one package is matched, so the set is sized for a single entry.
                HashSet hashSet = new HashSet(1);
                hashSet.add(packageName);
                Themes removeTheme = Themes.ofPackages(hashSet, user);
                ModelWriter modelWriter = workspace.mLauncher.getModelWriter();
                // Matching items are deleted from the database first, looked up in the model's
                // item id map; then the same matcher removes their views from the workspace.
                modelWriter.deleteItemsFromDatabase(removeTheme.filterItemInfos(modelWriter.mBgDataModel.itemsIdMap));
                workspace.removeItemsByMatcher(removeTheme);
                return;
            default:
                OsUtil.gotoGooglePlay(activity, packageName);
                return;
        }
    }
}
