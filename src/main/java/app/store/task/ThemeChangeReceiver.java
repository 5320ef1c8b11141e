/*
 * Receives broadcasts for three different owners, and the int passed at construction picks both
 * the behavior and the type the stored target is cast to. With 0 the target is a per-category
 * wallpaper screen that reloads when a theme is installed or removed or online wallpapers arrive.
 * With 1 the target is the wallpaper tab screen, which refreshes only on the online-wallpaper
 * action. Any other value makes it a connectivity tracker that records whether a network is
 * available and then notifies its listeners.
 */
package app.store.task;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.welrovan.theme.store.WallpaperTabActivity;

import app.core.UiTaskRunnable;
import analytics.AnalyticsLogger;
import util.ConnectivityListener;
import util.ConnectivityState;
import themefile.ThemeFileUtils;

public final class ThemeChangeReceiver extends BroadcastReceiver {
    public final int type;
    public final Object target;
    /**
     * The target must match type, or onReceive throws ClassCastException when it casts it.
     */
    public ThemeChangeReceiver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object target = this.target;
        int i = 0;
        switch (type) {
            case 0: {
                String action = intent.getAction();
                if (TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme")
                        || TextUtils.equals(action, "com.welrovan.themeaction_installed_theme")
                        || TextUtils.equals(action, "com.welrovan.theme_WALLPAPER_ONLINE_ACTION")) {
                    WallpaperEachCategoryActivity activity = (WallpaperEachCategoryActivity) target;
                    // The progress dialog is only created when nothing has loaded yet and no
                    // dialog exists, so repeated broadcasts do not stack dialogs. When offline, a
                    // toast is shown instead.
                    if (activity.loadingDialog == null && activity.wallpaperJson == null
                            && activity.wallpapers.size() == 0) {
                        if (!AnalyticsLogger.isConnected()) {
                            ThemeFileUtils.makeToast(activity, Toast.LENGTH_SHORT, "Network is not available, please check").show();
                        } else {
                            ProgressDialog progressDialog = new ProgressDialog(activity);
                            activity.loadingDialog = progressDialog;
                            progressDialog.setMessage("Loading...");
                            activity.loadingDialog.show();
                            // A task on the activity's handler is scheduled for ten seconds later,
                            // while the dialog stays up.
                            activity.handler.postDelayed(new UiTaskRunnable(activity, 3), 10000L);
                        }
                    }
                    // Loading and the adapter refresh run whether or not the network check passed,
                    // so any data already available is still shown.
                    activity.loadWallpapers();
                    BaseAdapter adapter = activity.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    Dialog dialog = activity.loadingDialog;
                    // The dialog is dismissed only once wallpaperJson is non-null, so it stays up
                    // while the data is still missing.
                    if (dialog != null && dialog.isShowing() && activity.wallpaperJson != null) {
                        Dialog loadingDialog = activity.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }
                return;
            }
            case 1:
                if (TextUtils.equals(intent.getAction(), "com.welrovan.theme_WALLPAPER_ONLINE_ACTION")) {
                    WallpaperTabActivity activity = (WallpaperTabActivity) target;
                    // needsRefresh is set just for the duration of update() and cleared right
                    // after, so the flag is only true while the forced refresh runs.
                    activity.needsRefresh = true;
                    activity.latestView.update();
                    activity.needsRefresh = false;
                }
                return;
            default:
                if (TextUtils.equals(intent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE")) {
                    ConnectivityManager connectivityManager =
                            (ConnectivityManager) context.getSystemService("connectivity");
                    if (connectivityManager != null) {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        ConnectivityState state = (ConnectivityState) target;
                        if (activeNetworkInfo != null) {
                            // With no active network the state is marked disconnected. Otherwise
                            // it takes the network's availability.
                            state.connected = activeNetworkInfo.isAvailable();
                        } else {
                            state.connected = false;
                        }
                        // Listeners are notified in list order after the state is updated, so each
                        // one reads the new value; null entries are skipped.
                        for (; i < state.listeners.size(); i++) {
                            ConnectivityListener listener = (ConnectivityListener) state.listeners.get(i);
                            if (listener != null) {
                                listener.onChange();
                            }
                        }
                    }
                }
                return;
        }
    }
}
