/*
 * Runs one of several small jobs, chosen by kind, against a target whose type each case assumes.
 * Pairing a kind with another target type fails with ClassCastException at the cast. Kinds 4 and 8
 * each compute one animation frame from uptime and schedule the next about 16 ms later while still
 * running. Kind 1 is a blocking cleanup loop, and the rest are one-shot updates to UI, weather,
 * preferences or blur. Kind 0 is the press reset posted by TouchAnimationListener, and any kind
 * outside 0 to 8 runs the wallpaper blur refresh.
 */
package app.freestyle;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.os.SystemClock;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;

import app.core.CallbackTask;

import animation.AnimatedStateDrawable;
import blur.BlurDrawable;
import blur.BlurListener;
import blur.WallpaperBlurManager;
import com.example.search.SearchActivity;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.material.widget.Switch;
import com.weather.widget.CityInfo;
import com.weather.widget.FeedbackUtils;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;
import guide.GuideShowAnimatorListener;
import pool.CleanupPool;
import app.helper.CommonUtils;
import utils.ViewUtils;

import java.io.File;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TouchAnimationListener) target).canPress = true;
                return;
            case 1:
                while (true) {
                    // cleanup returns -1 to stop, 0 to run again at once, or a positive wait in
                    // nanoseconds.
                    long waitNanos = ((CleanupPool) target).cleanup(System.nanoTime());
                    if (waitNanos == -1L) {
                        return;
                    }
                    if (waitNanos > 0L) {
                        // Object.wait takes milliseconds plus leftover nanoseconds, e.g. 2,500,000
                        // ns becomes 2 ms and 500,000 ns; waiting releases the pool's monitor so a
                        // notify can end the wait early.
                        long waitMillis = waitNanos / 1000000L;
                        long remainingNanos = waitNanos - 1000000L * waitMillis;
                        CleanupPool pool;
                        pool = (CleanupPool) target;
                        synchronized (pool) {
                            try {
                                pool.wait(waitMillis, (int) remainingNanos);
                            } catch (InterruptedException e) {
                                // an interrupted wait just runs the next cleanup pass
                            }
                        }
                    }
                }
            // The loop above ends only through the -1 return, so case 1 never falls into this
            // case.
            case 2:
                {
                    CallbackTask task = (CallbackTask) target;
                    // task.data is used as the Context and task.owner as the activity; a missing
                    // file gives null text, which hides the hot-word layout just as empty text
                    // does.
                    File file = FeedbackUtils.getCacheFile((Context) task.data, "HotWord.txt");
                    String text;
                    if (file != null) {
                        text = FeedbackUtils.readFileText(file);
                    } else {
                        text = null;
                    }
                    boolean empty = TextUtils.isEmpty(text);
                    SearchActivity activity = (SearchActivity) task.owner;
                    if (!empty) {
                        activity.binding.hotWordLayout.setVisibility(View.VISIBLE);
                        activity.hotWords = FeedbackUtils.parseHotWords(text);
                        activity.refreshViews();
                    } else {
                        activity.binding.hotWordLayout.setVisibility(View.GONE);
                    }
                    return;
                }
            case 3:
                ((SearchActivity) target).finish();
                return;
            case 4:
                {
                    int i = Switch.I;
                    Switch view = (Switch) target;
                    // Elapsed time over duration, clamped to 1; e.g. 50 ms into a 200 ms slide
                    // gives 0.25.
                    float progress = Math.min(1.0F, (float) (SystemClock.uptimeMillis() - view.slideStartTime) / view.slideDuration);
                    float interpolation = view.slideInterpolator.getInterpolation(progress);
                    // slidingOn selects the direction: one branch moves from slideStartPosition toward 1, the
                    // other from slideStartPosition back toward 0 as the interpolation grows.
                    view.thumbPosition = view.slidingOn ? CommonUtils.scaleOffset(1.0F, interpolation, view.slideStartPosition, interpolation) : (1.0F - interpolation) * view.slideStartPosition;
                    if (progress == 1.0F) {
                        view.endSlide();
                    }
                    // While sliding stays set, the next frame is posted about 16 ms ahead; with no
                    // handler the view is detached, so endSlide() is called instead.
                    if (view.sliding) {
                        if (view.getHandler() != null) {
                            view.getHandler().postAtTime(view.nextFrame, SystemClock.uptimeMillis() + 16L);
                        } else {
                            view.endSlide();
                        }
                    }
                    // Redraws on every frame, including the last one.
                    view.invalidate();
                    return;
                }
            case 5:
                {
                    WidgetWeatherActivity activity = (WidgetWeatherActivity) target;
                    try {
                        // Any exception while loading or parsing is printed and no message is
                        // sent; a null result is still sent as a null obj.
                        WeatherData data = FeedbackUtils.parseWeather(WidgetWeatherActivity.loadWeather(activity.location));
                        // The activity's city name and id replace the parsed ones only when that
                        // name is non-empty.
                        if (data != null && !TextUtils.isEmpty(activity.city.cityName)) {
                            CityInfo city = activity.city;
                            data.cityName = city.cityName;
                            data.cityId = city.cityId;
                        }
                        Message message = Message.obtain();
                        message.what = 105;
                        message.obj = data;
                        activity.handler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 6:
                {
                    GuideSetDefaultView view = ((GuideShowAnimatorListener) target).guideView;
                    // Each run restarts the move animation and uses up one repeat; at zero it does
                    // nothing.
                    if (view.remainingRepeats != 0) {
                        AnimatorSet animatorSet = view.moveAnimatorSet;
                        if (animatorSet != null) {
                            animatorSet.start();
                        }
                        view.remainingRepeats--;
                    }
                    return;
                }
            case 7:
                {
                    ((SharedPreferences.Editor) target).commit();
                    return;
                }
            case 8:
                {
                    AnimatedStateDrawable drawable = (AnimatedStateDrawable) target;
                    float progress = Math.min(1.0F, (float) (SystemClock.uptimeMillis() - drawable.startTime) / drawable.duration);
                    if (progress == 1.0F) {
                        // The last frame applies the exact target state at full progress and
                        // clears running, so no further frame is scheduled.
                        drawable.applyProgress(1.0F, drawable.targetState);
                        drawable.running = false;
                    } else {
                        int state = drawable.targetState;
                        drawable.applyProgress(drawable.interpolator.getInterpolation(progress), state);
                    }
                    if (drawable.running) {
                        drawable.scheduleSelf(drawable.updater, SystemClock.uptimeMillis() + 16L);
                    }
                    return;
                }
            default:
                {
                    // Runs for kind 9 or any value outside 0 to 8.
                    WallpaperBlurManager manager = (WallpaperBlurManager) target;
                    for (BlurListener listener : manager.listeners) {
                        // getWallpaperInfo is null unless a live wallpaper is set, so blur is
                        // refreshed only for a static wallpaper; the check is repeated for each
                        // listener.
                        if (manager.wallpaperManager.getWallpaperInfo() == null) {
                            BlurDrawable blurDrawable = (BlurDrawable) listener;
                            // The radius is updated only when blur is supported and a script
                            // exists, but the blur is recomputed and redrawn either way.
                            if (ViewUtils.isBlurSupported) {
                                ScriptIntrinsicBlur script = blurDrawable.blurScript;
                                if (script != null) {
                                    try {
                                        script.setRadius(blurDrawable.settings.radius);
                                    } catch (Exception e) {
                                        // keep the previous radius when the new one is rejected
                                    }
                                }
                            }
                            blurDrawable.updateBlur();
                            blurDrawable.invalidateSelf();
                        }
                    }
                    return;
                }
        }
    }
}
