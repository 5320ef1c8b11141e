/*
 * Broadcast receiver that reacts to a handful of launcher actions. Applying a theme stores an icon
 * shape and, for four wallpaper adapter packages, also sets the dock shape, a clock widget style
 * and a wallpaper. It then records the theme package and names in preferences, notifies the
 * launcher and broadcasts a finish action. An edit-info action renames or re-icons an app in the
 * drawer or a single workspace shortcut, saving the change in the database and the custom icon
 * store. Other actions register a notification listener, show the drag layer again, or toggle the
 * darker desktop overlay.
 */
package com.gn8.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.theme.LauncherUtils;

import prefs.CustomPrefsHelper;

import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.widget.custom.SamsungClockWidget;
import com.gn8.launcher.widget.custom.WidgetConfigUtils;
import com.weather.widget.FeedbackUtils;

import res.IconTheme;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import store.IconOverrideStore;

import launcher.launcher.note.R;

import task.BackgroundTaskRunner;

import app.launcher.shared.CustomIconManager;

final class Launcher$48 extends BroadcastReceiver {
    final Launcher launcher;

    public Launcher$48(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (TextUtils.equals(action, "launcher.launcher.note.ACTION_APPLY_THEME")) {
            String themePkg = intent.getStringExtra("EXTRA_THEME_PKG");
            String themeName = intent.getStringExtra("EXTRA_THEME_NAME");
            String themeFileName = intent.getStringExtra("EXTRA_THEME_FILE_NAME");
            // Only an exact match of this one package gives the Circle shape; every other package,
            // and a missing extra, gets the system default.
            boolean isRound = TextUtils.equals(themePkg, "com.oro.launcher.o.round");
            android.app.Application application;
            String shape;
            if (isRound) {
                application = LauncherApplication.mInstance;
                shape = "Circle";
            }
            else {
                application = LauncherApplication.mInstance;
                shape = "Use system default";
            }
            // a shape chosen with the theme (the theme page's icon-shape screen) is the one kept
            if (!TextUtils.isEmpty(intent.getStringExtra("EXTRA_THEME_ICONSHAPE")))
                shape = intent.getStringExtra("EXTRA_THEME_ICONSHAPE");
            // This is written on every theme apply, so an apply without a shape extra resets any
            // earlier override to the package's default.
            LauncherPrefs.putString(application, "pref_override_icon_shape", shape);
            // The gradient wallpaper adapters share one theme package
            String themePackageName = themePkg;
            // Stays 0 unless one of the four known packages matches; a value of 0 later skips the
            // wallpaper task.
            int mHomeBgRes = 0;
            if (TextUtils.equals(themePkg, "com.oro.launcher.wallpaper_adapter_samsung")) {
                // Each package passes its own dock shape value (-1, 0, 1 and -1 across the four
                // branches); what these values mean lies in LauncherUtils.
                LauncherUtils.setDockShape(launcher, -1);
                // The widgets are copied into a new list, so the loop runs over a snapshot and not
                // the shared model's live collection.
                List widgets = (new ArrayList(LauncherModel.sBgDataModel.appWidgets));
                for (Iterator iterator = widgets.iterator(); iterator.hasNext();) {
                    LauncherAppWidgetInfo widgetInfo = (LauncherAppWidgetInfo)(iterator.next());
                    // Only custom widgets whose provider class is the clock widget class get a new
                    // style key; a null provider is rejected before getClassName is called.
                    if (widgetInfo.isCustomWidget() && widgetInfo.providerName != null
                        && TextUtils.equals(widgetInfo.providerName
                            .getClassName(), SamsungClockWidget.class.getName()))
                    {
                        int appWidgetId = widgetInfo.appWidgetId;
                        int defaultIndex = WidgetConfigUtils.DEFAULT_INDEX;
                        // Each package sets its own clock style key, and the first and third
                        // gradient packages set the same key.
                        FeedbackUtils.setWidgetType(launcher, appWidgetId, "clock_theme_key_6");
                    }
                }

                mHomeBgRes = R.drawable.ic_wallpaper_lan;
                
            } else if (TextUtils.equals(themePkg, "com.oro.launcher.wallpaper_adapter_gradient_samsung_1"))
            {
                LauncherUtils.setDockShape(launcher, 0);
                // For example, a request for the second gradient package records the shared
                // gradient name and not its own, while any package that matches no branch is
                // recorded exactly as received.
                themePackageName = "com.oro.launcher.wallpaper_adapter_gradient_samsung";
                List widgets = (new ArrayList(LauncherModel.sBgDataModel.appWidgets));
                for (Iterator iterator = widgets.iterator(); iterator.hasNext();) {
                    LauncherAppWidgetInfo widgetInfo = (LauncherAppWidgetInfo)(iterator.next());
                    if (widgetInfo.isCustomWidget() && widgetInfo.providerName != null
                        && TextUtils.equals(widgetInfo.providerName
                            .getClassName(), SamsungClockWidget.class.getName()))
                    {
                        int appWidgetId = widgetInfo.appWidgetId;
                        int defaultIndex = WidgetConfigUtils.DEFAULT_INDEX;
                        FeedbackUtils.setWidgetType(launcher, appWidgetId, "clock_theme_key_21");
                    }
                }


                mHomeBgRes = R.drawable.ic_wallpaper_gradient_1;
                
            }
            else if (TextUtils.equals(themePkg, "com.oro.launcher.wallpaper_adapter_gradient_samsung_2"))
            {
                LauncherUtils.setDockShape(launcher, 1);
                themePackageName = "com.oro.launcher.wallpaper_adapter_gradient_samsung";
                List widgets = (new ArrayList(LauncherModel.sBgDataModel.appWidgets));
                for (Iterator iterator = widgets.iterator(); iterator.hasNext();) {
                    LauncherAppWidgetInfo widgetInfo = (LauncherAppWidgetInfo)(iterator.next());
                    if (widgetInfo.isCustomWidget() && widgetInfo.providerName != null
                        && TextUtils.equals(widgetInfo.providerName
                            .getClassName(), SamsungClockWidget.class.getName()))
                    {
                        int appWidgetId = widgetInfo.appWidgetId;
                        int defaultIndex = WidgetConfigUtils.DEFAULT_INDEX;
                        FeedbackUtils.setWidgetType(launcher, appWidgetId, "clock_theme_key_13");
                    }
                }


                mHomeBgRes = R.drawable.ic_wallpaper_gradient_2;
                
            } else
            if (TextUtils.equals(themePkg, "com.oro.launcher.wallpaper_adapter_gradient_samsung_3"))
            {
                LauncherUtils.setDockShape(launcher, -1);
                themePackageName = "com.oro.launcher.wallpaper_adapter_gradient_samsung";
                List widgets = (new ArrayList(LauncherModel.sBgDataModel.appWidgets));
                for (Iterator iterator = widgets.iterator(); iterator.hasNext();) {
                    LauncherAppWidgetInfo widgetInfo = (LauncherAppWidgetInfo)(iterator.next());
                    if (widgetInfo.isCustomWidget() && widgetInfo.providerName != null
                        && TextUtils.equals(widgetInfo.providerName
                            .getClassName(), SamsungClockWidget.class.getName()))
                    {
                        int appWidgetId = widgetInfo.appWidgetId;
                        int defaultIndex = WidgetConfigUtils.DEFAULT_INDEX;
                        FeedbackUtils.setWidgetType(launcher, appWidgetId, "clock_theme_key_21");
                    }
                }


                mHomeBgRes = R.drawable.ic_wallpaper_gradient_3;
            }
            // This runs for every theme apply, including packages that matched no branch, in which
            // case only the shape, names and finish broadcast change.
            IconTheme.setThemePackageName(launcher, themePackageName);
            PreferenceManager.getDefaultSharedPreferences(context);
            // The file name goes into a preference file with this name in two storage areas:
            // device-protected storage first, when available, and then normal storage.
            String prefsName = context.getPackageName() + "_preferences";
            Context context1 = ContextCompat.createDeviceProtectedStorageContext(context);
            // ContextCompat returns null where device-protected storage does not exist, so that
            // write is skipped there.
            if (context1 != null) {
                SharedPreferences devicePrefs = context1.getSharedPreferences(prefsName, 0);
                // If the put throws ClassCastException, the key is removed and the string written
                // again in a single edit, so the new string replaces what was stored.
                try {
                    devicePrefs.edit().putString("theme_file_name", themeFileName).commit();
                } catch (ClassCastException e) {
                    devicePrefs.edit().remove("theme_file_name").putString("theme_file_name", themeFileName).commit();
                }
            }
            // Mode 4 is MODE_MULTI_PROCESS, with the same file name as built above.
            SharedPreferences prefs = context.getSharedPreferences((new StringBuilder()).append(context.getPackageName()).append("_preferences").toString(), 4);
            try {
                prefs.edit().putString("theme_file_name", themeFileName).commit();
            } catch (ClassCastException e) {

                prefs.edit().remove("theme_file_name").putString("theme_file_name", themeFileName).commit();
            }
            // The theme's display name goes into the launcher's default preferences, with the same
            // remove-and-rewrite fallback.
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(launcher);

            try {
                defaultSharedPreferences.edit().putString("pref_theme_app_name", themeName).commit();
            } catch (ClassCastException e) {
                defaultSharedPreferences.edit().remove("pref_theme_app_name").putString("pref_theme_app_name", themeName).commit();
            }
            // Runs only after every preference above has been committed synchronously.
            Launcher.onThemeApplied();
            Intent finishIntent = new Intent((new StringBuilder()).append(launcher.getPackageName())
                .append("_THEME_APPLY_FINISH_ACTION").toString());
            // The finish broadcast is limited to this package, so only its receivers get it; the
            // action is the launcher's package name plus a fixed suffix.
            finishIntent.setPackage("launcher.launcher.note");
            launcher.sendBroadcast(finishIntent);
            // Resource ids are positive, so the wallpaper is set on a background task only when a
            // known package chose a drawable.
            if (mHomeBgRes > 0)
                BackgroundTaskRunner.execute(new ThemeWallpaperTask(this, mHomeBgRes));
        } else
        if (action.equals("_editinfo_action"))
        {
            // The long extra is narrowed to int; a missing id stays -1 and selects the drawer-only
            // path, while any other id targets a workspace view.
            int iconId = (int)intent.getLongExtra("icon_id", -1L);
            String title = intent.getStringExtra("icon_title");
            Bitmap bitmap = (Bitmap)intent.getParcelableExtra("icon_bitmap");
            boolean applyInDrawer = intent.getBooleanExtra("isApplyInDrawer", false);
            boolean isReset = intent.getBooleanExtra("isReset", false);
            final ComponentName currentComponentName = (ComponentName)intent.getParcelableExtra("component_name");
            if (iconId == -1)
            {
                // Without a bitmap this path changes nothing, not even the title.
                if (bitmap != null)
                {
                    launcher.resetComponentNameAppInfo(currentComponentName, bitmap, title);
                    launcher.mAppsView.mApps.onAppsUpdated();
                    launcher.mAppsView.mAppsCustomizePagedView.updatePageCountsAndInvalidateData();
                    // A reset, or a bitmap that has already been recycled, updates the drawer but
                    // saves no override.
                    if (!bitmap.isRecycled() && !isReset)
                    {
                        CustomIconManager iconManager = CustomIconManager.getAppInstance(launcher);
                        String packageName = currentComponentName.getPackageName();
                        String className = currentComponentName.getClassName();
                        // The title override is stored only when both package and class names are
                        // non-empty, but the bitmap is saved in either case.
                        if (!packageName.equals("") && !className.equals(""))
                        {
                            IconOverrideStore iconStore = IconOverrideStore.getInstance(launcher);
                            String key = CustomIconManager.getKey(packageName, className);
                            iconStore.putString("change_icon", key, title);
                        }
                        // A mutable ARGB_8888 copy is saved rather than the bitmap taken from the
                        // intent.
                        CustomIconManager.saveBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true), currentComponentName.getPackageName(), currentComponentName.getClassName());
                    }
                }
            } else
            {
                // If no view has this id, or it has no tag, or the bitmap is missing, the edit is
                // dropped.
                BubbleTextView bubbletextview = launcher.mWorkspace.getViewForId(iconId);
                if (bubbletextview != null)
                {
                    ShortcutInfo shortcutInfo = (ShortcutInfo)bubbletextview.getTag();
                    if (shortcutInfo != null && bitmap != null)
                    {
                        shortcutInfo.title = title;
                        // Only the view gets the resampled bitmap; the database bytes and the icon
                        // store use the bitmap as received.
                        shortcutInfo.iconBitmap = Utilities.resampleIconBitmap(bitmap, launcher);
                        bubbletextview.applyFromShortcutInfo(shortcutInfo, true);
                        ContentValues contentvalues = new ContentValues();
                        // A reset deletes the stored name override and icon file, then writes back
                        // the title, the default item type and a widget id of -1, with no icon
                        // bytes.
                        if (isReset)
                        {
                            CustomIconManager iconManager = CustomIconManager.getAppInstance(launcher);
                            String packageName = currentComponentName.getPackageName();
                            String className = currentComponentName.getClassName();
                            IconOverrideStore iconStore = IconOverrideStore.getInstance((Context) ((CustomIconManager) (iconManager)).value_);
                            String key = CustomIconManager.getKey(packageName, className);
                            iconStore.remove("change_icon", key);
                            File file = CustomIconManager.iconFile(packageName, CustomIconManager.getKey(packageName, className));
                            if (file.exists())
                                file.delete();
                            contentvalues.put("title", title);
                            int itemType = shortcutInfo.mDefaultItemType;
                            // A default item type of -1 is stored as 0.
                            if (itemType == -1)
                                itemType = 0;
                            contentvalues.put("itemType", Integer.valueOf(itemType));
                            contentvalues.put("appWidgetId", Integer.valueOf(-1));
                        } else
                        {
                            // The stream is presized to four bytes per pixel; for example, a
                            // 192x192 icon reserves 192*192*4 = 147456 bytes.
                            int width = bitmap.getWidth();
                            int size = width * bitmap.getHeight() * 4;
                            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream(size);
                            byte iconBytes[] = null;
                            try
                            {
                                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, bytearrayoutputstream);
                                bytearrayoutputstream.flush();
                                bytearrayoutputstream.close();
                                iconBytes = bytearrayoutputstream.toByteArray();
                            }
                            catch(Exception exception) { }
                            contentvalues.put("icon", iconBytes);
                            contentvalues.put("title", title);
                            // A custom icon stores itemType 1 and keeps the default type in
                            // appWidgetId, while a reset puts the default type back as itemType.
                            contentvalues.put("appWidgetId", Integer.valueOf(shortcutInfo.mDefaultItemType));
                            contentvalues.put("itemType", Integer.valueOf(1));
                        }
                        // The same id that found the view selects the database row to update.
                        LauncherModel.updateItemInDatabaseHelper(launcher, contentvalues, iconId);
                        // Unlike the path for icon_id -1, this one does not refresh the drawer's
                        // page counts.
                        if (applyInDrawer)
                        {
                            launcher.resetComponentNameAppInfo(currentComponentName, bitmap, title);
                            launcher.mAppsView.mApps.onAppsUpdated();
                            if (!bitmap.isRecycled() && !isReset)
                            {
                                CustomIconManager iconManager = CustomIconManager.getAppInstance(launcher);
                                String packageName = currentComponentName.getPackageName();
                                String className = currentComponentName.getClassName();
                                if (!packageName.equals("") && !className.equals(""))
                                {
                                    IconOverrideStore iconStore = IconOverrideStore.getInstance(launcher);
                                    String key = CustomIconManager.getKey(packageName, className);
                                    iconStore.putString("change_icon", key, title);
                                }
                                CustomIconManager.saveBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true), 
                                    currentComponentName.getPackageName(), currentComponentName.getClassName());
                            }
                        }
                    }
                }
            }
        } else
        if (!action.equals("launcher.launcher.note.action_register_content_observer"))
        {
            if (action.equals("launcher.launcher.note.action_register_notification_listener"))
            {
                Launcher.registerNotificationListener(launcher);
            } else
            if (action.equals("quick_setting_destroy"))
            {
                // Visibility 8 is View.GONE and 0 is View.VISIBLE; the layer reappears only if it
                // was gone and getIsFirstRunWelcome returns false.
                if (launcher.mDragLayer != null && launcher.mDragLayer.getVisibility() == 8 && !CustomPrefsHelper.getIsFirstRunWelcome(launcher))
                    launcher.mDragLayer.setVisibility(0);
            } else
            if (TextUtils.equals(action, "action_change_desktop_darker_overlay_opacity"))
            {
                // The overlay follows the stored preference, off when unset, and reads nothing
                // from the intent.
                boolean overlayEnabled = LauncherPrefs.getBooleanCustomDefault(launcher, "pref_desktop_darker_overlay_enable", false);
                if (overlayEnabled)
                {
                    Launcher.showDesktopDarkerOverlay(launcher);
                } else
                {
                    Launcher.hideDesktopDarkerOverlay(launcher);
                }
            }
        }
    }

}
