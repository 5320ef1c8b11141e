/*
 * Routes a click to one of ten actions picked by the type fixed at construction, and casts the
 * stored object to the class that action needs. A type paired with the wrong object fails with
 * ClassCastException. Types 0 to 8 each have a case, and any other value falls to the default,
 * which treats the object as a ToolsAdapter and opens ring settings. The actions launch system or
 * app screens, save a choice, hide views, or build a tag filter popup whose confirm, cancel and
 * dismiss handling is passed to other listeners.
 */
package com.welrovan.sidebar;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.da.config.view.NativeRootView;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.util.FlowLayout;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.DoneClickListener;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

import analytics.AnalyticsLogger;
import app.overlay.ToolsAdapter;
import model.ThemeItem;
import app.store.task.AlphaFadeTask;
import app.store.task.PopupDismissListener;
import app.store.task.TagFilterClickListener;

import launcher.launcher.note.R;

import rounded.corners.roundcorner.CornerStyleActivity;

/**
 *
 * 按类型分发的点击事件监听器
 * 类型 0：打开系统电池使用情况页面
 *
 */

public final class BatteryClickListener implements View.OnClickListener  {

    public final int mType;
    /**
     * Object for the chosen case; its runtime class must match what that case casts to, and only
     * case 8 tolerates null.
     */
    public final Object mConText;


    public BatteryClickListener( Object conText,int type){
        mConText = conText;
        mType = type;
    }

    @Override
    public void onClick(View view) {
        switch (mType){
            case 0:
                // Opens the system battery usage summary. NEW_TASK is set because the start goes
                // through the sidebar view's context, which need not be an Activity. Any failure
                // to start, such as no matching activity, is swallowed.
                Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    ((SidebarContainerView)mConText).getContext().startActivity(intent);
                } catch (Exception ignored) {
                }
                break;
            case 1:
                NewThemeTabActivity wallpaperTabActivity = (NewThemeTabActivity)mConText ;
                // The popup is 90% of the display width and 1.4 times that tall: on a
                // 1080-pixel-wide display that is 972 by 1360 pixels.
                int popupWidth = (int)((float)wallpaperTabActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.9f);
                int popupHeight = (int)(1.4f * (float)popupWidth);
                View view2 = LayoutInflater.from(wallpaperTabActivity).inflate(R.layout.new_theme_filter_popup, wallpaperTabActivity.rootLayout, false);
                LinearLayout styleLl = view2.findViewById(R.id.pop_filter_bottom);
                TextView styleCancel = view2.findViewById(R.id.pop_filter_bottom_cancel);
                TextView styleConfirm = view2.findViewById(R.id.pop_filter_bottom_confirm);
                FlowLayout styleFl = view2.findViewById(R.id.pop_filter_style_fl);
                FlowLayout selecKindFl = view2.findViewById(R.id.pop_filter_shape_fl);
                FlowLayout shapeFl = view2.findViewById(R.id.pop_filter_color_fl);
                FlowLayout lifeFl = view2.findViewById(R.id.pop_filter_life_fl);
                // Clears all four selections, so a group with no matching selected tag gets null
                // rather than a value left from an earlier popup.
                wallpaperTabActivity.selectedStyle = null;
                wallpaperTabActivity.selectedShape = null;
                wallpaperTabActivity.selectedColor = null;
                wallpaperTabActivity.selectedLife = null;
                // 每个已选标签只归入第一个包含它的分组
                for (int tagIndex = 0; tagIndex < wallpaperTabActivity.selectedTags.size(); ++tagIndex) {
                    // Each tag is compared with equals against the style, shape, color and life
                    // lists in that order, and must be a String for this cast. A match stores its
                    // index as a string, so a later tag in the same group replaces an earlier one;
                    // a tag found in no list is ignored. Example: colorTags [Blue, Red] with
                    // selected tag Red give selectedColor "1".
                    String targetStr = (String) wallpaperTabActivity.selectedTags.get(tagIndex);
                    boolean found = false;
                    int index = 0;
                    while (index < wallpaperTabActivity.styleTags.size()) {
                        if (targetStr.equals(wallpaperTabActivity.styleTags.get(index))) {
                            wallpaperTabActivity.selectedStyle = String.valueOf(index);
                            found = true;
                            break;
                        }
                        ++index;
                    }
                    if (!found) {
                        index = 0;
                        while (index < wallpaperTabActivity.shapeTags.size()) {
                            if (targetStr.equals(wallpaperTabActivity.shapeTags.get(index))) {
                                wallpaperTabActivity.selectedShape = String.valueOf(index);
                                found = true;
                                break;
                            }
                            ++index;
                        }
                    }
                    if (!found) {
                        index = 0;
                        while (true) {
                            if (index < wallpaperTabActivity.colorTags.size()) {
                                if (targetStr.equals(wallpaperTabActivity.colorTags.get(index))) {
                                    wallpaperTabActivity.selectedColor = String.valueOf(index);
                                    found = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                            ++index;
                        }
                    }
                    if (!found) {
                        // This is the last group, so no found flag is needed after a match.
                        for (index = 0; index < wallpaperTabActivity.lifeTags.size(); ++index) {
                            if (targetStr.equals(wallpaperTabActivity.lifeTags.get(index))) {
                                wallpaperTabActivity.selectedLife = String.valueOf(index);
                                break;
                            }
                        }
                    }
                }
                // Runs only after the mapping loop, so each flow layout is built with the index
                // computed above, or null.
                wallpaperTabActivity.buildFilterLabels(wallpaperTabActivity.styleTags, styleFl, wallpaperTabActivity.selectedStyle);
                wallpaperTabActivity.buildFilterLabels(wallpaperTabActivity.shapeTags, selecKindFl, wallpaperTabActivity.selectedShape);
                wallpaperTabActivity.buildFilterLabels(wallpaperTabActivity.colorTags, shapeFl, wallpaperTabActivity.selectedColor);
                wallpaperTabActivity.buildFilterLabels(wallpaperTabActivity.lifeTags, lifeFl, wallpaperTabActivity.selectedLife);
                // The bottom button bar is about a tenth of the popup height: 1360 / 9.66
                // truncates to 140 pixels.
                styleLl.getLayoutParams().height = (int)((float)popupHeight / 9.66f);
                // The last argument makes the popup focusable; it gets a fully transparent
                // background and is centred over the activity's root layout.
                PopupWindow popupWindow = new PopupWindow(view2, popupWidth, popupHeight, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setAnimationStyle(R.style.animTranslate);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.showAtLocation(wallpaperTabActivity.rootLayout, Gravity.CENTER, 0, 0);
                new Thread(new AlphaFadeTask(wallpaperTabActivity, true)).start();
                // Confirm receives the same four flow layouts the labels were built into, plus the
                // popup; cancel uses DoneClickListener type 2 on that popup.
                styleConfirm.setOnClickListener(new TagFilterClickListener(wallpaperTabActivity, styleFl, selecKindFl, shapeFl, lifeFl, popupWindow));
                styleCancel.setOnClickListener(new DoneClickListener(popupWindow, 2));
                popupWindow.setOnDismissListener(new PopupDismissListener(wallpaperTabActivity));
                break;
            case 2:
                ThemeApplyActivity themeApply = (ThemeApplyActivity)mConText;
                themeApply.needsIconShapeConfirm = true;
                themeApply.dialogShown = false;
                ThemeItem theme = themeApply.themeInfo;
                // Exactly one of the last two arguments is non-empty. It is the package when
                // the theme is a theme app, otherwise the theme file.
                ThemeDownloadActivity.launchIconShape(themeApply,
                        theme.installed ? theme.name : "",
                        theme.installed ? "" : theme.packageName);
                break;
            case 3:
                // Same steps as case 2, but on ThemeDownloadActivity and its themeData, reusing
                // the theme variable declared in case 2 since the switch shares one scope.
                ThemeDownloadActivity themeDownload = (ThemeDownloadActivity)mConText;
                themeDownload.iconShapeChanged = true;
                themeDownload.iconShapeDialogShown = false;
                theme = themeDownload.themeData;
                // A downloaded theme passes its file name as the first argument; a theme app its
                // package as the second, with the first empty.
                ThemeDownloadActivity.launchIconShape(themeDownload, theme.installed ? theme.name : "", theme.installed ? "" : theme.packageName);
                break;
            case 4:
                WallpaperPickerActivity wallpaper = (WallpaperPickerActivity)mConText;
                // This acts only while wallpaper.secondModeShown is true and clears it at the end, so repeated
                // clicks do nothing.
                if (wallpaper.secondModeShown) {
                    wallpaper.secondModeView1.setVisibility(View.GONE);
                    wallpaper.secondModeView2.setVisibility(View.GONE);
                    wallpaper.secondModeView3.setVisibility(View.GONE);
                    wallpaper.scrollContainer.scrollTo(0, 0);
                    // Removes the host's first child; the flag guard matters here because
                    // removeViewAt throws once no child exists at index 0.
                    wallpaper.secondModeHost.removeViewAt(0);
                    wallpaper.firstModeView.setVisibility(View.VISIBLE);
                    wallpaper.firstModeView2.setVisibility(View.VISIBLE);
                    wallpaper.secondModeView4.setVisibility(View.GONE);
                    wallpaper.secondModeShown = false;
                }
                break;
            case 5:
                ((NativeRootView)mConText).setVisibility(View.GONE);
                break;
            case 6:
                GalaxyWeatherWidget galaxyWeather = (GalaxyWeatherWidget)mConText;
                WidgetWeatherActivity.launch(galaxyWeather);
                MobclickAgent.onEvent(galaxyWeather.getContext(), "new_click_weather");
                WidgetWeatherActivity.onWidgetClicked(galaxyWeather.widgetType);
                break;
            case 7:
                CornerStyleActivity myView = (CornerStyleActivity)mConText;
                int r = myView.styleAdapter.selectedStyle;
                // commit writes synchronously, so the chosen style is stored before the preview is
                // updated and the activity finishes.
                PreferenceManager.getDefaultSharedPreferences(myView).edit().putInt("pref_style_selected", r).commit();
                myView.previewView.setCornerStyle(myView.styleAdapter.selectedStyle);
                myView.finish();
                break;
            case 8:
                AlertDialog mDialog = (AlertDialog)mConText;
                // The only case that checks for null; a null dialog makes the click do nothing.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                break;
            default:
                // Any type outside 0 to 8 lands here. The adapter's context is used for the Umeng
                // event, for opening ring settings and for the analytics log with value ring.
                ToolsAdapter mTools = (ToolsAdapter)mConText;
                MobclickAgent.onEvent(mTools.context, "sidebar_click_tools");
                BubbleTextView.openRingSettings(mTools.context);
                AnalyticsLogger.logEvent(mTools.context,"new_click_sidebar_tools_bar_para" ,"ring");
                break;
        }
    }
}
