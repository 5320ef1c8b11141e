/*
 * Applies the icon pack at one list position of a MineIconPackView, then refreshes the view. When
 * the view's applied package differs from the chosen theme, IconTheme stores the theme's package
 * name and a broadcast carrying the theme's names is sent. The broadcast is limited to the app's
 * own package. The previously applied item is then unflagged through indexMap and the chosen one
 * is flagged. Exceptions inside the try are logged to analytics, and the dismiss and update after
 * it run either way.
 */
package app.store.task;

import android.content.Intent;

import com.welrovan.theme.store.MineIconPackView;

import model.ThemeItem;
import res.IconTheme;
import analytics.AnalyticsLogger;

public final class ApplyThemeRunnable implements Runnable {
    public final MineIconPackView view;
    public final int position;

    public ApplyThemeRunnable(MineIconPackView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public final void run() {
        MineIconPackView view = this.view;
        ThemeItem theme = (ThemeItem) view.items.get(this.position);

        try {
            // A null applied package is only logged here, and the whole apply-and-flag block below
            // is then skipped, so nothing changes but the refresh.
            if (view.applyPackage == null) {
                AnalyticsLogger.logEvent(view.context, "ThemeStore", "applyTheme_mApplyThemePkg_is_null");
            }

            String applyTheme = view.applyPackage;
            if (applyTheme != null) {
                if (!applyTheme.equals(theme.packageName)) {
                    IconTheme.setThemePackageName(view.getContext(), theme.packageName);
                    IconTheme.setPrefHadChangeTheme(view.getContext());
                    Intent intent = new Intent(view.context.getPackageName() + ".ACTION_APPLY_THEME");
                    intent.putExtra("EXTRA_THEME_FILE_NAME", theme.name);
                    intent.putExtra("EXTRA_THEME_PKG", theme.packageName);
                    intent.putExtra("EXTRA_THEME_NAME", theme.name);
                    intent.setPackage(view.context.getPackageName());
                    view.context.sendBroadcast(intent);
                }

                // indexMap maps a package name to its index in items, so an unmapped old package
                // leaves no item to unflag.
                if (view.indexMap.get(view.applyPackage) != null) {
                    int index = (Integer) view.indexMap.get(view.applyPackage);
                    ((ThemeItem) view.items.get(index)).isApplied = false;
                }

                view.applyPackage = theme.packageName;
                theme.isApplied = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsLogger.logEvent(view.context, "ThemeStore", "applyTheme_run_ex");
        }

        if (view.progressDialog != null) {
            view.progressDialog.dismiss();
        }

        view.update();
    }
}
