/*
 * Dispatches a broadcast to one of several owner objects, with the constructor's type choosing
 * both the handling and the class that target is cast to. Type 0 reloads a free-style widget, type
 * 1 merges parsed feedback and records its newest time, and type 2 updates a sidebar. Type 3
 * rebuilds a wallpaper grid and unregisters the receiver, type 4 reloads a theme list, type 5
 * drives a live-wallpaper preview, and type 6 shows a purchase-failure dialog. Type 7 syncs a
 * corner switch, and any other type reacts to package and external-storage changes. The type and
 * the target must be paired correctly, or the first broadcast fails with ClassCastException.
 */
package app.launcher.ui;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;
import com.gn8.ad.billing.PrimeActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.sidebar.SidebarContainerView;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;
import com.welrovan.theme.store.livewallpaper.gardelia.GardeLiaService;
import com.weather.widget.FeedbackUtils;

import app.device.PackageAppsProvider;
import app.device.UserKey;
import app.overlay.ToolsAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import launcher.launcher.note.R;

import analytics.AnalyticsLogger;
import utils.ViewUtils;
import billing.BillingHelper;
import prefs.CustomPrefsHelper;
import themefile.ThemeFileUtils;
import feedback.FeedItem;

public final class EventReceiver extends BroadcastReceiver {

    /**
     * Held as a plain Object; each branch of onReceive casts it to the one class that its type
     * expects.
     */
    public final Object target;
    public final int type;

    public EventReceiver(Object context, int type) {
        this.type = type;
        this.target = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0: {
                if (TextUtils.equals(intent.getAction(), "com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE")) {
                    FreeStyleWidgetView widgetView = (FreeStyleWidgetView) target;
                    // The widget's own id is the default, so a broadcast without the extra also
                    // reloads this widget. With widgetId 12, an extra of 12 or no extra reloads
                    // it, while an extra of 15 is ignored.
                    if (intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetView.widgetId) == widgetView.widgetId) {
                        widgetView.loadPresenter(widgetView.widgetId);
                    }
                }
                break;
            }
            case 1:
                if (TextUtils.equals(intent.getAction(), GetFeedBackService.ACTION_FEEDBACK_RESULT)) {
                    String data = intent.getStringExtra("data");
                    if (!TextUtils.isEmpty(data)) {
                        MainActivity activity = (MainActivity) target;
                        // Parsed items are inserted at index 0, so the new entries come before the
                        // ones already listed.
                        activity.feedbackList.addAll(0, FeedbackUtils.parseFeedback(data));
                        if (!activity.feedbackList.isEmpty()) {
                            // The latest time is taken over the whole list, older entries
                            // included, and committed synchronously under "time". Times 5, 9 and 3
                            // store 9; if every time is 0 or less, 0 is stored because the scan
                            // starts from 0.
                            long maxTime = 0L;
                            for (FeedItem item : activity.feedbackList) {
                                if (maxTime < item.time) {
                                    maxTime = item.time;
                                }
                            }
                            activity.cacheEditor.putLong("time", maxTime).commit();
                        }
                        // The adapter is refreshed only when the data extra was non-empty; an
                        // empty or missing extra leaves the list and the stored time untouched.
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 2: {
                SidebarContainerView view = (SidebarContainerView) target;
                if (TextUtils.equals(intent.getAction(), "action_update_sidebar")) {
                    // The sidebar work is posted to the view's message queue instead of running
                    // inside onReceive.
                    view.post(new androidx.appcompat.widget.b(this, 5));
                } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    String reason = intent.getStringExtra("reason");
                    // Only a close-system-dialogs broadcast whose reason is "homekey" reaches the
                    // sidebar; other reasons are ignored.
                    if ("homekey".equals(reason)) {
                        view.post(new androidx.appcompat.widget.c_2(this, 5));
                    }
                } else if (view.toolboxAdapter != null && TextUtils.equals(intent.getAction(), "action_update_tools_view_eye_protection")) {
                    ToolsAdapter toolsAdapter = view.toolboxAdapter;
                    if (toolsAdapter.currentHolder == null) return;
                    toolsAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 3: {
                // Type 3 does not check the action, so any broadcast delivered to it rebuilds the
                // wallpaper paths, the items and the grid.
                java.util.List paths = ThemeFileUtils.getWallpaperPaths();
                MineWallpaperView view = (MineWallpaperView) target;
                view.wallpaperPaths = paths;
                view.wallpaperItems = MineWallpaperView.buildWallpaperItems(view.wallpaperPaths);
                view.gridAdapter.notifyDataSetChanged();
                // The view's themeReceiver is unregistered and cleared after one refresh, so
                // another refresh needs a new registration.
                view.activity.unregisterReceiver(view.themeReceiver);
                view.themeReceiver = null;
                break;
            }
            case 4:
                // Both theme actions run the same steps: the config is loaded before the list, and
                // the grid is refreshed only if its adapter already exists.
                if (TextUtils.equals(intent.getAction(), ".action_theme_download_label")) {
                    NewThemeTabActivity themeTabActivity = (NewThemeTabActivity) target;
                    themeTabActivity.loadThemeConfig();
                    themeTabActivity.loadThemeList();
                    if (themeTabActivity.gridAdapter != null) {
                        themeTabActivity.gridAdapter.notifyDataSetChanged();
                    }
                } else if (TextUtils.equals(intent.getAction(), "com.welrovan.themeaction_uninstalled_theme")) {
                    NewThemeTabActivity themeTabActivity = (NewThemeTabActivity) target;
                    themeTabActivity.loadThemeConfig();
                    themeTabActivity.loadThemeList();
                    if (themeTabActivity.gridAdapter != null) {
                        themeTabActivity.gridAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 5: {
                String SERVICE_NAME = GardeLiaService.class.getName();
                VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) target;
                // When the live-wallpaper service is running, the preview plays and the button
                // becomes a clickable "set to wallpaper" button; otherwise the path and name are
                // stored, the wallpaper picker opens and the activity finishes.
                if (FeedbackUtils.isLiveWallpaperRunning(videoPreviewActivity, SERVICE_NAME)) {
                    if (videoPreviewActivity.videoFilePath != null) {
                        videoPreviewActivity.playVideo(videoPreviewActivity.videoFilePath);
                    }

                    videoPreviewActivity.videoView.setVisibility(View.VISIBLE);
                    videoPreviewActivity.thumbnailView.setVisibility(View.INVISIBLE);
                    videoPreviewActivity.downloadButton.setClickable(true);
                    String text = videoPreviewActivity.getResources().getString(R.string.set_to_wallpaper);
                    videoPreviewActivity.downloadButton.text = text;
                    videoPreviewActivity.downloadButton.invalidate();
                    // videoReady is set only when the video is already playing at this moment;
                    // otherwise it keeps its previous value.
                    if (videoPreviewActivity.videoView.isPlaying()) {
                        videoPreviewActivity.videoReady = true;
                    }
                } else {
                    // The path and name are stored before the picker opens and before finish() is
                    // called.
                    AnalyticsLogger.setGardeLiaPath(videoPreviewActivity.getApplicationContext(), videoPreviewActivity.videoFilePath);
                    AnalyticsLogger.setGardeLiaName(videoPreviewActivity.getApplicationContext(), videoPreviewActivity.videoName);
                    videoPreviewActivity.wallpaperService.openLiveWallpaperPicker(videoPreviewActivity);
                    videoPreviewActivity.finish();
                }
                break;
            }
            case 6:
                PrimeActivity activity = (PrimeActivity) target;
                // The failure dialog appears only when a billing manager exists, and the loading
                // dialog is dismissed before it is shown.
                if (activity.billingManager != null) {
                    activity.dismissLoadingDialog();
                    BillingHelper helper = activity.billingManager;
                    new MaterialAlertDialogBuilder(activity, AnalyticsLogger.getDialogTheme(activity))
                            .setTitle(R.string.prime_fail)
                            .setMessage(R.string.prime_fail_msg)
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                }
                break;
            case 7:
                // Broadcasts without an action are ignored. The expected action is this app's
                // package name plus ".action_enable_corner", and the switch is set from the stored
                // preference rather than from an intent extra.
                if (intent.getAction() != null) {
                    String action = intent.getAction();
                    rounded.corners.roundcorner.MainActivity activity2 = (rounded.corners.roundcorner.MainActivity) target;
                    if (action.equals(activity2.getPackageName() + ".action_enable_corner")) {
                        activity2.cornerSwitch.setChecked(CustomPrefsHelper.isCornerEnabled(context));
                    }
                }
                break;
            default: {
                String action = intent.getAction();
                UserKey.current();
                PackageAppsProvider packageAppsProvider = (PackageAppsProvider) target;
                // Any registered entry below ends the handling with an exception.
                if (Intent.ACTION_PACKAGE_CHANGED.equals(action)
                        || Intent.ACTION_PACKAGE_REMOVED.equals(action)
                        || Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    // 获取被改变的包名
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // For add, remove and change, replacing defaults to false when the extra is
                    // absent.
                    boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                    // A null or empty package name ends the handling before any entry is visited.
                    if (packageName == null || packageName.length() == 0) {
                        return;
                    }
                    if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
                        Iterator iterator = packageAppsProvider.getEntries().iterator();
                        if (iterator.hasNext()) {
                            androidx.recyclerview.widget.a_2.w(iterator.next());
                            throw null;
                        }
                    } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                        // A removal that is part of a replacement skips the entries, so only a
                        // plain removal reaches them.
                        if (!replacing) {
                            Iterator iterator = packageAppsProvider.getEntries().iterator();
                            if (iterator.hasNext()) {
                                androidx.recyclerview.widget.a_2.w(iterator.next());
                                throw null;
                            }
                        }
                    } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                        Iterator iterator = packageAppsProvider.getEntries().iterator();
                        if (!replacing) {
                            if (iterator.hasNext()) {
                                androidx.recyclerview.widget.a_2.w(iterator.next());
                                throw null;
                            }
                        } else if (iterator.hasNext()) {
                            androidx.recyclerview.widget.a_2.w(iterator.next());
                            throw null;
                        }
                    }
                } else if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)) {
                    String[] uris = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
                    // Here the default for replacing depends on ViewUtils.atLeastNewApi: it is
                    // true when that flag is false.
                    boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, !ViewUtils.atLeastNewApi);
                    Iterator iterator = packageAppsProvider.getEntries().iterator();
                    if (iterator.hasNext()) {
                        androidx.recyclerview.widget.a_2.w(iterator.next());
                        throw null;
                    }
                } else if (Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE.equals(action)) {
                    String[] uris = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
                    boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                    Iterator iterator = packageAppsProvider.getEntries().iterator();
                    if (iterator.hasNext()) {
                        androidx.recyclerview.widget.a_2.w(iterator.next());
                        throw null;
                    }
                }
            }
        }
    }
}
