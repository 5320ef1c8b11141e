/*
 * Dialog button listener that, whichever button was pressed, calls Launcher.showAppInfoOptions
 * with the stored launcher, view and package name.
 */
package com.gn8.launcher;

import android.content.DialogInterface;
import android.view.View;

final class Launcher$26 implements DialogInterface.OnClickListener {
    final Launcher launcher;
    final View view;
    final String packageName;

    public Launcher$26(Launcher launcher, View view, String packageName) {
        this.launcher = launcher;
        this.view = view;
        this.packageName = packageName;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        Launcher.showAppInfoOptions(this.launcher, this.view, this.packageName);
    }
}
