/*
 * Handles a choice from an icon pack's dialog. Choice 0 applies the pack at the stored position,
 * and choice 1 uninstalls its package. Before uninstalling the pack that is currently applied, the
 * view switches to the item at position 0, so the applied package is not the one being removed.
 */
package app.store.task;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.welrovan.theme.store.MineIconPackView;

import tools.PackageUtils;

public final class IconPackDeleteClickListener implements android.content.DialogInterface.OnClickListener {
    public final String packageName;
    public final MineIconPackView view;
    public final int position;

    public IconPackDeleteClickListener(MineIconPackView view, int position, String packageName) {
        this.view = view;
        this.position = position;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MineIconPackView view = this.view;
        if (which == 0) {
            this.view.applyTheme(this.position);
        } else if (which == 1) {
            if (TextUtils.equals(view.applyPackage, this.packageName)) {
                view.applyTheme(0);
            }

            PackageUtils.uninstallPackage(view.context, this.packageName);
        }

    }
}
