package app.core;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.View;
import android.widget.BaseAdapter;

import com.example.search.SearchActivity;
import com.gn8.ad.billing.PrimeActivity;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.welrovan.theme.store.WallpaperLocalView;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import app.ads.FbInterstitialAd;
import ad.manager.AdConfig;
import app.prefs.CustomPrefsHelper;
import app.ripple.AnimatedIndicator;
import model.ThemeItem;
import app.util.ThemeFileUtils;
import rounded.corners.roundcorner.Views.RippleView;

/**
 * Runs one of several unrelated UI tasks against a target object; the kind chooses the task, and
 * the target must match the type that task casts to.
 */
public final class UiTaskRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    public final Object target;

    public UiTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object b = this.target;
        switch (this.kind) {
            case 0:
                SearchActivity searchActivity = (SearchActivity) b;
                // 0 is VISIBLE and 8 is GONE: the loading view is shown and the content is hidden
                // before the animation starts.
                searchActivity.statusBinding.loadingView.setVisibility(0);
                searchActivity.statusBinding.contentView.setVisibility(8);
                searchActivity.loadingAnimator.start();
                return;
            case 1:
                GuideSetDefaultActivity mGuideSetDefaultActivity = (GuideSetDefaultActivity) b;
                mGuideSetDefaultActivity.button.setAlpha(1.0f);
                mGuideSetDefaultActivity.firstAnimator.start();
                mGuideSetDefaultActivity.secondAnimator.start();
                GuideSetDefaultView moveView = mGuideSetDefaultActivity.moveView;
                if (moveView != null) {
                    // The move animation plays only while repeats remain; when the count reaches 0
                    // it stops playing. The count is lowered even when no AnimatorSet exists.
                    int i = moveView.remainingRepeats;
                    if (i != 0) {
                        AnimatorSet animatorSet = moveView.moveAnimatorSet;
                        if (animatorSet != null) {
                            animatorSet.start();
                        }
                        moveView.remainingRepeats = i - 1;
                    }
                    return;
                }
                return;
            case 2:
                ThemeLatestView themeLatestView = (ThemeLatestView) b;
                // The loading view is hidden only once there is at least one theme, so it stays
                // visible while the list is still empty.
                if (themeLatestView.loadingView != null && themeLatestView.themes.size() > 0) {
                    themeLatestView.loadingView.setVisibility(8);
                }
                BaseAdapter baseAdapter = themeLatestView.adapter;
                if (baseAdapter != null) {
                    baseAdapter.notifyDataSetChanged();
                }
                return;
            case 3:
                int pageIndex = WallpaperEachCategoryActivity.DEFAULT_VALUE;
                WallpaperEachCategoryActivity catogeryActivity = (WallpaperEachCategoryActivity) b;
                Dialog dialog = catogeryActivity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ArrayList arrayList = catogeryActivity.wallpapers;
                // A null list shows no toast; only a list that exists but is empty counts as a
                // timeout.
                if (arrayList != null && arrayList.size() <= 0) {
                    ThemeFileUtils.makeToast(catogeryActivity, 0, "Time out, please check later").show();
                }
                return;
            case 4:
                WallpaperLocalView wallpaperLocalView = (WallpaperLocalView) b;
                ArrayList arrayList2 = wallpaperLocalView.items;
                if (arrayList2 != null) {
                    arrayList2.clear();
                } else {
                    wallpaperLocalView.items = new ArrayList();
                }
                // Any exception or OutOfMemoryError stops the remaining queries but keeps the
                // packages already collected.
                try {
                    PackageManager packageManager = wallpaperLocalView.activity.getPackageManager();
                    wallpaperLocalView.collectResolvedPackages(packageManager, packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
                    wallpaperLocalView.collectResolvedPackages(packageManager, packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
                    wallpaperLocalView.collectResolvedPackages(packageManager, packageManager.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0));
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("com.fede.launcher.THEME_ICONPACK");
                    wallpaperLocalView.collectResolvedPackages(packageManager, packageManager.queryIntentActivities(intent, 0));
                    Intent intent2 = new Intent("android.intent.action.MAIN");
                    intent2.addCategory("com.anddoes.launcher.THEME");
                    wallpaperLocalView.collectResolvedPackages(packageManager, packageManager.queryIntentActivities(intent2, 0));
                } catch (Exception | OutOfMemoryError unused) {
                }
                Iterator it = wallpaperLocalView.items.iterator();
                while (it.hasNext()) {
                    ThemeItem next = (ThemeItem) it.next();
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    BufferedOutputStream bufferedOutputStream = null;
                    try {
                        // Flag 2 is Context.CONTEXT_IGNORE_SECURITY. A failure on one package is
                        // printed, and the other packages are still processed.
                        Resources res = wallpaperLocalView.activity.createPackageContext(next.packageName, 2).getResources();
                        int identifier = res.getIdentifier("theme_wallpaper", "string", next.packageName);
                        if (identifier > 0) {
                            int identifier2 = res.getIdentifier(res.getString(identifier), "drawable", next.packageName);
                            if (identifier2 > 0) {
                                inputStream = res.openRawResource(identifier2);
                                fileOutputStream = new FileOutputStream(new File(next.previewPath));
                                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                                // Copies the theme's wallpaper resource into the local wallpaper file.
                                while (inputStream.available() >= 1024) {
                                    bufferedOutputStream.write(inputStream.read());
                                }
                                while (true) {
                                    int i3 = inputStream.read();
                                    if (i3 == -1) {
                                        break;
                                    } else {
                                        bufferedOutputStream.write(i3);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        ThemeFileUtils.closeInput(inputStream);
                        ThemeFileUtils.closeOutput(bufferedOutputStream);
                        ThemeFileUtils.closeOutput(fileOutputStream);
                    }
                }
                return;
            case 5:
                ((View) b).setVisibility(4);
                return;
            case 6:
                ((FbInterstitialAd) b).loadAd(AdConfig.application);
                return;
            case 7:
                // One animation frame of the ripple. It reschedules itself every 16 ms, about 60
                // frames per second, for as long as the drawable is running.
                AnimatedIndicator drawable = (AnimatedIndicator) b;
                int state = drawable.state;
                UiTaskRunnable runnable = drawable.updater;
                // States -1 and 0 animate both the fade and the radius; state 1 animates only the
                // radius; any other state does nothing.
                if (state == -1 || state == 0) {
                    int pendingState = drawable.pendingState;
                    PointF center = drawable.center;
                    int rippleDuration = drawable.rippleDuration;
                    int rippleColor = drawable.rippleColor;
                    int fadeDuration = drawable.fadeDuration;
                    // Pending state 4 runs the ripple in reverse: alpha fades out, the fill
                    // drains, and the radius grows from 1x to 1.5x maxRadius.
                    if (pendingState == 4) {
                        // Progress is clamped to 1, so a late frame still ends exactly at the
                        // final value and the == 1.0f check below can match.
                        float fadeProgress = Math.min(1.0f, (float) (SystemClock.uptimeMillis() - drawable.startTime) / fadeDuration);
                        TimeInterpolator timeInterpolator = drawable.outInterpolator;
                        // Alpha is scaled by the color's own alpha; for example, a color alpha of
                        // 128 at the start gives 128/255, about 0.5.
                        drawable.rippleAlpha = (1.0f - timeInterpolator.getInterpolation(fadeProgress)) * Color.alpha(rippleColor) / 255.0f;
                        float rippleProgress = Math.min(1.0f, (float) (SystemClock.uptimeMillis() - drawable.startTime) / rippleDuration);
                        drawable.fillProgress = 1.0f - timeInterpolator.getInterpolation(rippleProgress);
                        drawable.setRipple(center.x, center.y, (timeInterpolator.getInterpolation(rippleProgress) * 0.5f + 1.0f) * drawable.maxRadius);
                        if (fadeProgress == 1.0f && rippleProgress == 1.0f) {
                            drawable.setState(0);
                        }
                    } else {
                        float fadeProgress = Math.min(1.0f, (float) (SystemClock.uptimeMillis() - drawable.startTime) / fadeDuration);
                        TimeInterpolator accelerateDecelerateInterpolator = drawable.inInterpolator;
                        drawable.rippleAlpha = accelerateDecelerateInterpolator.getInterpolation(fadeProgress) * Color.alpha(rippleColor) / 255.0f;
                        float rippleProgress = Math.min(1.0f, (float) (SystemClock.uptimeMillis() - drawable.startTime) / rippleDuration);
                        drawable.fillProgress = accelerateDecelerateInterpolator.getInterpolation(rippleProgress);
                        drawable.setRipple(center.x, center.y, accelerateDecelerateInterpolator.getInterpolation(rippleProgress) * drawable.maxRadius);
                        if (fadeProgress == 1.0f && rippleProgress == 1.0f) {
                            // The clock is reset so the next state times its animation from this
                            // moment.
                            drawable.startTime = SystemClock.uptimeMillis();
                            drawable.setState(drawable.pendingState == 1 ? 2 : 4);
                        }
                    }
                    if (drawable.isRunning()) {
                        drawable.scheduleSelf(runnable, SystemClock.uptimeMillis() + 16L);
                    }
                    drawable.invalidateSelf();
                    return;
                }
                if (state != 1) {
                    return;
                }
                float progress = Math.min(1.0f, (float) (SystemClock.uptimeMillis() - drawable.startTime) / drawable.rippleDuration);
                int pendingState2 = drawable.pendingState;
                PointF center2 = drawable.center;
                if (pendingState2 == 4) {
                    drawable.setRipple(center2.x, center2.y, drawable.outInterpolator.getInterpolation(progress) * drawable.maxRadius);
                    if (progress == 1.0f) {
                        drawable.setState(0);
                    }
                } else {
                    drawable.setRipple(center2.x, center2.y, drawable.inInterpolator.getInterpolation(progress) * drawable.maxRadius);
                    if (progress == 1.0f) {
                        drawable.startTime = SystemClock.uptimeMillis();
                        if (drawable.pendingState == 1) {
                            drawable.setState(2);
                        } else {
                            // When the ripple grows without pending state 1, the radius is set
                            // back to 0 before moving to state 4.
                            drawable.setRipple(center2.x, center2.y, 0.0f);
                            drawable.setState(4);
                        }
                    }
                }
                if (drawable.isRunning()) {
                    drawable.scheduleSelf(runnable, SystemClock.uptimeMillis() + 16L);
                }
                drawable.invalidateSelf();
                return;
            case 8:
                try {
                    // Only the second element of the loaded pair is cached; a failure is printed
                    // and the cached value stays as it was.
                    CustomPrefsHelper.cachedValue = (String) CustomPrefsHelper.load((Context) b).second;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 9:
                int initialState = PrimeActivity.initialState;
                PrimeActivity activity = (PrimeActivity) b;
                // The event is logged only when the dialog was actually dismissed, meaning the
                // timeout fired while it was still showing.
                if (activity.dismissLoadingDialog()) {
                    MobclickAgent.onEvent(activity, "click_pay_not_show_gpui_10s_timeout");
                    return;
                }
                return;
            default:
                ((RippleView) b).invalidate();
                return;
        }
    }
}
