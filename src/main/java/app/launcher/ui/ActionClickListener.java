package app.launcher.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.example.application.usetime.BaseActivity;
import com.gn8.ad.billing.UpgradePrimeDialogActivity;
import com.gn8.launcher.util.Themes;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.sidebar.BubbleTextView;
import com.welrovan.theme.store.ThemeTabActivity;
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.liblauncher.freestyle.util.FreeStyleAppInfo;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetWeatherActivity;

import app.store.task.SortDialogClickListener;
import app.store.task.ThemeLatestAdapter;
import app.freestyle.AppAdapterCallback;
import app.freestyle.BaseShapeAdapter;
import app.overlay.ToolsAdapter;

import app.dialog.NoOpDialogClickListener;

import app.prefs.IconOverrideStore;
import analytics.AnalyticsLogger;
import app.view.ClickDelegate;
import appinfo.AppEntry;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

import launcher.launcher.note.R;

/**
 * One click listener shared by many screens; type picks the branch and target must be the object
 * that branch casts to, or onClick throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(Object o, int type) {
        this.type = type;
        target = o;
    }

    @Override
    public final void onClick(View view) {
        // Any type outside 0 to 10 falls to the default branch, so target must then be a
        // ToolsAdapter.
        switch (type) {
            case 0: {
                FreeStyleSettingActivity activity = (FreeStyleSettingActivity) target;
                int appWidgetId = activity.appWidgetId;
                int desktopIconSize = activity.desktopIconSize;
                Intent intent = new Intent(activity, FreeStyleSelectStyleActivity.class);
                intent.putExtra("appWidgetId", appWidgetId);
                intent.putExtra("extra_is_drop_widget", false);
                intent.putExtra("extra_desktop_icon_size", desktopIconSize);
                // Request code 4003 is what the activity's result handler must match to receive
                // the chosen style.
                activity.startActivityForResult(intent, 4003);
                break;
            }

            case 1: {
                BaseShapeAdapter adapter = (BaseShapeAdapter) target;
                adapter.clickedId = view.getId();
                int mode = adapter.mode;
                FreeStyleWidgetView widgetView;
                // Mode 0 and mode 1 both open the app chooser; mode 1 first launches the tagged
                // app if the icon has one, and any other mode does nothing.
                if (mode != 0) {
                    if (mode != 1) {
                        return;
                    }
                    // A null tag means an empty slot, so the click falls through to choosing apps
                    // instead of launching.
                    ComponentName component = (ComponentName) view.getTag();
                    if (component != null) {
                        // launch the app bound to the clicked icon
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.setComponent(component);
                        try {
                            adapter.context.startActivity(intent);
                            // A failed launch, such as an uninstalled app, is swallowed and
                            // nothing else happens.
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    }
                    // The current selection is passed so the chooser opens with these apps
                    // pre-checked; the item count caps how many may be chosen.
                    ArrayList list = new ArrayList<>();
                    for (int i = 0; i < adapter.appInfos.size(); i++) {
                        list.add(((FreeStyleAppInfo) adapter.appInfos.get(i)).componentName);
                    }
                    ChoseAppsActivity.startForResult((Activity) adapter.context, list, null, "Chose apps", 4001,
                            adapter.getItemCount());
                    AppAdapterCallback callback = adapter.callback;
                    if (callback == null) {
                        return;
                    }
                    // Cast assumes every callback set on this adapter is a FreeStyleWidgetView.
                    widgetView = (FreeStyleWidgetView) callback;
                } else {
                    ArrayList list = new ArrayList<>();
                    for (int i = 0; i < adapter.appInfos.size(); i++) {
                        Objects.toString(adapter.appInfos.get(i));
                        list.add(((FreeStyleAppInfo) adapter.appInfos.get(i)).componentName);
                    }
                    ChoseAppsActivity.startForResult((Activity) adapter.context, list, null, "Chose apps", 4001,
                            adapter.getItemCount());
                    AppAdapterCallback callback = adapter.callback;
                    if (callback == null) {
                        return;
                    }
                    widgetView = (FreeStyleWidgetView) callback;
                }
                // Stored in a static so the 4001 result can be routed back to this widget; it is
                // skipped when no callback is set.
                FreeStyleWidgetView.pendingInstance = widgetView;
                break;
            }

            case 2: {
                ((WidgetWeatherActivity) target).finish();
                break;
            }

            case 3: {
                Activity activity = ((ThemeLatestAdapter) target).activity;
                if (activity instanceof ThemeTabActivity) {
                    ((ThemeTabActivity) activity).selectTab(1);
                }
                break;
            }

            case 4: {
                ThemeTabActivity activity = (ThemeTabActivity) target;
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity,
                        R.style.LibTheme_MD_Dialog);
                builder.setTitle(R.string.theme_sort);
                // Position in the dialog maps to these sort types, so the order must match
                // R.array.theme_sort_array.
                int[] sortTypes = {0, 1, 2};
                String[] sortNames = activity.getResources().getStringArray(R.array.theme_sort_array);
                SharedPreferences sharedPreferences = activity.getSharedPreferences("store_pref_file", 0);
                int checkedItem = 0;
                // A value stored under the key with another type makes getInt throw; the read then
                // falls back to item 0.
                try {
                    checkedItem = sharedPreferences.getInt("theme_latest_sort", 0);
                } catch (Exception e) {
                    // No apply or commit follows, so the bad value stays stored.
                    sharedPreferences.edit().remove("theme_latest_sort");
                }
                builder.setSingleChoiceItems(sortNames, checkedItem, new SortDialogClickListener(activity, sortTypes));
                // Corner size is set before show so the dialog opens already rounded.
                Drawable background = builder.getBackground();
                if (background instanceof MaterialShapeDrawable) {
                    ((MaterialShapeDrawable) background)
                            .setCornerSize(activity.getResources().getDimension(R.dimen.theme_card_round_corner));
                }
                builder.show();
                break;
            }

            case 5: {
                WallpaperPickerActivity activity = (WallpaperPickerActivity) target;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, 5);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.wallpaper_picker_info_dialog, null);
                TextView titleText = (TextView) dialogView.findViewById(R.id.info_pic_title);
                TextView timeText = (TextView) dialogView.findViewById(R.id.info_pic_time);
                TextView widthText = (TextView) dialogView.findViewById(R.id.info_pic_width);
                TextView heightText = (TextView) dialogView.findViewById(R.id.info_pic_height);
                TextView sizeText = (TextView) dialogView.findViewById(R.id.info_pic_size);
                TextView pathText = (TextView) dialogView.findViewById(R.id.info_pic_path);
                // With no current file every field shows "null" and a toast replaces the dialog.
                File file = activity.currentFile;
                String path;
                if (file != null) {
                    activity.fileName = file.getName();
                    activity.fileTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .format(Long.valueOf(activity.currentFile.lastModified()));
                    try {
                        // Size is whole kilobytes, rounded down: a 2,560-byte file shows "2kb".
                        activity.fileSize = String.valueOf(activity.currentFile.length() / 1024L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // read only the image bounds
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Bounds-only decode returns no bitmap but fills outWidth and outHeight; an
                    // undecodable file leaves them at -1.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(activity.currentFile.getAbsolutePath(), options);
                    int outWidth = options.outWidth;
                    int outHeight = options.outHeight;
                    titleText.setText(activity.fileName);
                    timeText.setText(activity.fileTime);
                    widthText.setText("" + outWidth);
                    heightText.setText("" + outHeight);
                    sizeText.setText(activity.fileSize + "kb");
                    path = activity.currentFile.getPath();
                } else {
                    path = "null";
                    titleText.setText("null");
                    timeText.setText("null");
                    widthText.setText("null");
                    heightText.setText("null");
                    sizeText.setText("null");
                }
                pathText.setText(path);
                builder.setView(dialogView);
                builder.setPositiveButton("OK", new NoOpDialogClickListener());
                if (activity.currentFile != null) {
                    builder.show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.info_pic_null).toString(), 0).show();
                }
                break;
            }

            case 6: {
                ((BaseActivity) target).finish();
                break;
            }

            case 7: {
                ChoseAppsActivity activity = (ChoseAppsActivity) target;
                // Result 0 is RESULT_CANCELED, so the caller keeps its old selection.
                activity.setResult(0);
                activity.finish();
                break;
            }

            case 8: {
                SelectAppsActivity activity = (SelectAppsActivity) target;
                // Clicks before the app list has loaded are ignored so an incomplete selection is
                // never returned.
                if (activity.dataLoaded) {
                    ArrayList arrayList = new ArrayList<>();
                    Intent intent = new Intent();
                    // Reads the static allApps list, so only checked entries of the last loaded
                    // list are returned, in list order.
                    for (int i = 0; i < SelectAppsActivity.allApps.size(); i++) {
                        if (((AppEntry) SelectAppsActivity.allApps.get(i)).checked) {
                            arrayList.add(((AppEntry) SelectAppsActivity.allApps.get(i)).componentName);
                        }
                    }
                    intent.putExtra("extra_selected", arrayList);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                break;
            }

            case 9: {
                View.OnClickListener onClickListener = ((ClickDelegate) target).clickListener;
                if (onClickListener != null) {
                    // Forwards to the delegate; with no delegate set the click is dropped.
                    onClickListener.onClick(view);
                    return;
                }
                break;
            }

            case 10: {
                UpgradePrimeDialogActivity activity = (UpgradePrimeDialogActivity) target;
                // The no-show flag is only ever set here, never cleared.
                if (activity.noShowCheckBox.isChecked()) {
                    IconOverrideStore.getInstance(activity).putBoolean(
                    "launcher_extra_pre_name", "no_show_popup_prime", true);
                }
                Themes.onEvent(activity.getApplicationContext(),
                    "new_prime_after_ad_other_time_pop_click_p ",
                    "later");
                activity.finish();
                break;
            }

            default: {
                ToolsAdapter adapter = (ToolsAdapter) target;
                MobclickAgent.onEvent(adapter.context, "sidebar_click_tools");
                try {
                    // Analytics for the camera event is logged only if opening the camera did not
                    // throw.
                    BubbleTextView.openCamera(adapter.context);
                    AnalyticsLogger.logEvent(adapter.context, "new_click_sidebar_tools_bar_para", "camera");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
