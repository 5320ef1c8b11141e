package app.launcher.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;

import app.freestyle.FreeStyleHelper;
import app.freestyle.LayoutAdapter;
import app.store.task.ImageStreamReader;
import app.store.task.WallpaperCopyTask;
import app.store.task.WallpaperOptionListener;
import app.core.CompositeHandler;
import app.colorpicker.ColorPickerDialogFragment;
import app.colorpicker.ColorSwatchDrawable;
import app.colorpicker.PickerClickListener;

import com.da.config.activity.AppRecommendActivity;
import com.example.search.SearchActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerLayout;
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.material.widget.FloatingActionMenu;
import com.umeng.analytics.MobclickAgent;

import analytics.AnalyticsLogger;
import app.fab.FabAnimParams;
import res.IconTheme;
import app.util.ThemeUtils;

import launcher.launcher.note.R;

/**
 * Second shared click listener; type selects the branch and target must match the cast in that
 * branch.
 */
public final class ThemeActionClickListener implements View.OnClickListener {
    public final int type;
    public final KeyEvent.Callback target;

    public ThemeActionClickListener(KeyEvent.Callback callback, int type) {
        this.type = type;
        target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                FreeStyleSettingActivity activity = (FreeStyleSettingActivity) target;
                // Any button other than ok cancels without saving.
                if (view.getId() != R.id.ok) {
                    activity.finish();
                } else {
                    FreeStyleHelper.saveSwitchPattern(activity, activity.appWidgetId, ((LayoutAdapter) activity.adapter).getMaxIcons());
                    FreeStyleHelper.saveSelectedApps(activity, activity.appWidgetId, activity.selectedApps);
                    FreeStyleHelper.saveAppsCount(activity, activity.appWidgetId, ((LayoutAdapter) activity.adapter).getItemCount());
                    // Sizes are saved as percentages with the same 80 offset the seek bars show,
                    // so they reload to the same slider position.
                    FreeStyleHelper.saveShapeSize(activity, activity.appWidgetId, 80 + activity.viewSizeBar.getProgress());
                    activity.viewSizeBar.getProgress();
                    FreeStyleHelper.saveIconSize(activity, activity.appWidgetId, 80 + activity.iconSizeBar.getProgress());
                    FreeStyleHelper.saveEnableAppTitle(activity, activity.appWidgetId, activity.showLabels);
                    // -1 is RESULT_OK, telling the caller the widget settings were saved.
                    activity.setResult(-1);
                    activity.finish();
                }
                break;
            }

            case 1: {
                MobclickAgent.onEvent(((SearchActivity) target).context, "search_SE_toolbar");
                break;
            }

            case 2: {
                FloatingActionMenu menu = (FloatingActionMenu) target;
                if (menu.opened) {
                    menu.close();
                } else if (!menu.opened) {
                    // Marked open first so a second click during the animation closes the menu
                    // instead of restarting it.
                    menu.opened = true;
                    FabAnimParams params = menu.animParams;
                    CompositeHandler handler = params.animHandler;
                    ((ValueAnimator) ((ImageStreamReader) handler.target).source).cancel();
                    float from = params.startValue;
                    float to = params.endValue;
                    ((ValueAnimator) ((ImageStreamReader) handler.target).source).setFloatValues(new float[]{from, to});
                    int duration = menu.animationDuration;
                    ((ValueAnimator) ((ImageStreamReader) handler.target).source).setDuration((long) duration);
                    OvershootInterpolator interpolator = params.interpolator;
                    ((ValueAnimator) ((ImageStreamReader) handler.target).source).setInterpolator(interpolator);
                    ((ValueAnimator) ((ImageStreamReader) handler.target).source).start();
                    // show the child buttons one after another
                    int time = 0;
                    // Children are walked from last to first and the menu button is skipped, so
                    // each later button appears one animationDelay after the one before.
                    for (int i = menu.buttonCount - 1; i >= 0; --i) {
                        View child = menu.getChildAt(i);
                        if (child != menu.menuButton) {
                            Handler handler1 = menu.handler;
                            Runnable runnable = new com.bumptech.glide.n_2(child, 1);
                            int delay = menu.animationDelay * time;
                            handler1.postDelayed(runnable, (long) delay);
                            ++time;
                        }
                    }
                    menu.requestFocus();
                }
                break;
            }

            case 3: {

                ThemeApplyActivity activity = (ThemeApplyActivity) target;

                // A theme with a likeKey keeps its likes under its name, otherwise
                // under its package; every read and write below must use the same choice.
                if (activity.themeInfo.likeKey != null) {
                    activity.likeNum = IconTheme.getThemeLikeNum(activity, activity.themeInfo.likeCount, activity.themeInfo.name);
                } else {
                    activity.likeNum = IconTheme.getThemeLikeNum(activity, activity.themeInfo.fallbackLikeNum, activity.themeInfo.packageName);
                }
                if (activity.themeInfo.likeKey != null)
                    activity.isLiked = IconTheme.getThemeIsLike(activity, activity.themeInfo.name);
                else
                    activity.isLiked = IconTheme.getThemeIsLike(activity, activity.themeInfo.packageName);

                // A like toggles: an unliked theme gains one, a liked theme loses one, and the
                // count, icon and stored flag change together.
                if (!activity.isLiked) {
                    IconTheme.setLikeNumAdd(activity.themeInfo);
                    // Shows likeNum plus one, matching the value stored just after.
                    activity.likeNumText.setText(String.valueOf(activity.likeNum + 1));
                    if (activity.themeInfo.likeKey != null) {
                        IconTheme.setThemeLikeNum(activity, activity.likeNum + 1, activity.themeInfo.name);
                        activity.themeInfo.likeCount = activity.likeNum + 1;
                    } else {
                        IconTheme.setThemeLikeNum(activity, activity.likeNum + 1, activity.themeInfo.packageName);
                        activity.themeInfo.fallbackLikeNum = activity.likeNum + 1;
                    }
                    activity.loveIcon.setImageResource(R.drawable.ic_love_selected);

                    if (activity.themeInfo.likeKey != null)
                        IconTheme.setThemeIsLike(activity, activity.themeInfo.name, true);
                    else
                        IconTheme.setThemeIsLike(activity, activity.themeInfo.packageName, true);
                    activity.themeInfo.isLiked = true;
                } else {
                    IconTheme.setLikeNumMin(activity.themeInfo);
                    activity.likeNumText.setText(String.valueOf(activity.likeNum - 1));
                    if (activity.themeInfo.likeKey != null) {
                        IconTheme.setThemeLikeNum(activity, activity.likeNum - 1, activity.themeInfo.name);
                        activity.themeInfo.likeCount = activity.likeNum - 1;
                    } else {
                        IconTheme.setThemeLikeNum(activity, activity.likeNum - 1, activity.themeInfo.packageName);
                        activity.themeInfo.fallbackLikeNum = activity.likeNum - 1;
                    }
                    activity.loveIcon.setImageResource(R.drawable.ic_love);

                    if (activity.themeInfo.likeKey != null)
                        IconTheme.setThemeIsLike(activity, activity.themeInfo.name, false);
                    else
                        IconTheme.setThemeIsLike(activity, activity.themeInfo.packageName, false);
                    activity.themeInfo.isLiked = false;
                }
                break;
            }

            case 4: {
                ThemeDownloadActivity activity = (ThemeDownloadActivity) target;
                activity.likeNum = IconTheme.getThemeLikeNum(activity, activity.themeData.likeCount, activity.themeData.name);
                activity.liked = IconTheme.getThemeIsLike(activity, activity.themeData.name);

                // Same toggle as the apply screen, but this screen always keeps them under the name.
                if (!activity.liked) {
                    IconTheme.setLikeNumAdd(activity.themeData);
                    activity.likeCountText.setText("" + (activity.likeNum + 1));
                    IconTheme.setThemeLikeNum(activity, activity.likeNum + 1, activity.themeData.name);
                    activity.themeData.likeCount = activity.likeNum + 1;
                    activity.loveIcon.setImageResource(R.drawable.ic_love_selected);
                    IconTheme.setThemeIsLike(activity, activity.themeData.name, true);
                    activity.themeData.isLiked = true;
                } else {
                    IconTheme.setLikeNumMin(activity.themeData);
                    activity.likeCountText.setText("" + (activity.likeNum - 1));
                    IconTheme.setThemeLikeNum(activity, activity.likeNum - 1, activity.themeData.name);
                    activity.themeData.likeCount = activity.likeNum - 1;

                    activity.loveIcon.setImageResource(R.drawable.ic_love);
                    IconTheme.setThemeIsLike(activity, activity.themeData.name, false);
                    activity.themeData.isLiked = false;
                }
                Animation loveIconAnim = AnimationUtils.loadAnimation(activity, R.anim.like_icon_anim);
                activity.loveIcon.startAnimation(loveIconAnim);
                break;
            }

            case 5: {
                WallpaperCropperActivity activity1 = (WallpaperCropperActivity) target;
                // When a lock-screen wallpaper can be set the user picks which screen; otherwise
                // the copy task runs straight away.
                if (ThemeUtils.canSetLockWallpaper()) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity1, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
                    builder.setTitle(R.string.wallpaper_instructions)
                            .setItems(R.array.which_wallpaper_options,
                                    new WallpaperOptionListener(this, 0)).show();
                    Drawable background = builder.getBackground();
                    if (background instanceof MaterialShapeDrawable) {
                        ((MaterialShapeDrawable) background).setCornerSize(activity1.getResources().getDimension(R.dimen.round_corner_28));
                    }

                } else {
                    WallpaperCopyTask task1 = new WallpaperCopyTask(activity1, activity1, 1);
                    // Runs on the thread pool so it is not queued behind other AsyncTasks on the
                    // serial executor.
                    task1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
                break;
            }

            case 6: {
                IconShapeSettingActivity activity = (IconShapeSettingActivity) target;
                activity.finish();
                break;
            }

            case 7: {
                AppRecommendActivity activity = (AppRecommendActivity) target;
                activity.finish();
                break;
            }

            case 8: {
                int newColor;
                ColorPickerDialogFragment fragment = ((ColorPickerPalette) target).pickerDialog;
                new Exception("test").printStackTrace();
                Context context = fragment.getActivity();
                ColorPickerLayout layout = (ColorPickerLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.lib_advanced_colorpicker_layout, null);
                // turn on the alpha slider
                if (!layout.colorPickerView.alphaSliderEnabled) {
                    layout.colorPickerView.alphaSliderEnabled = true;
                    layout.colorPickerView.alphaShader = null;
                    layout.colorPickerView.alphaPattern = null;
                    layout.colorPickerView.alphaRect = null;
                    layout.colorPickerView.requestLayout();
                }
                if (layout.showHex) {
                    // Hex input allows nine characters with alpha, as in #AARRGGBB, and seven
                    // without, as in #RRGGBB.
                    if (layout.colorPickerView.alphaSliderEnabled) {
                        layout.hexInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                    } else {
                        layout.hexInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                    }
                    layout.setColorText(layout.colorPickerView.getColor());
                }
                // The picker starts from the fragment's current colour; view and swatch are
                // updated only where present.
                layout.color = fragment.selectedColor;
                if (layout.colorPickerView != null) {
                    newColor = layout.color;
                    layout.colorPickerView.setColor(newColor, false);
                }
                ColorSwatchDrawable swatch = layout.swatch;
                if (swatch != null) {
                    newColor = swatch.color = layout.color;
                    swatch.highlightPaint.setColor(newColor);
                    swatch.invalidateSelf();
                }
                layout.setColorText(layout.color);
                Activity activity = fragment.getActivity();
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, AnalyticsLogger.getDialogTheme(activity));
                builder.setView(layout).setPositiveButton(R.string.done, new PickerClickListener(fragment, layout));
                builder.show();
                break;
            }

            default: {
                VideoPreviewActivity activity = (VideoPreviewActivity) target;
                activity.finish();
                break;
            }
        }
    }
}
