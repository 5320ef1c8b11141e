/*
 * Routes a click to one of several unrelated screens: actionId picks the branch and target is cast
 * to the type that branch needs. The branches cover these jobs: dismissing the flip widget config
 * sheet, requesting the next wallpaper artwork, opening the live wallpaper picker, marking the
 * tutorial as seen, hiding the gallery button, setting the eye protection end time and showing a
 * theme toast. Each branch returns at once and shares no state with the others.
 */
package com.gn8.launcher.flip;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.a_2;

import com.gn8.launcher.welcomeguide.ThemeSelectFragment;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.welrovan.auto.wallpaper.ArtDetailFragment;
import com.welrovan.auto.wallpaper.IntroFragment;
import com.welrovan.auto.wallpaper.MuzeiWallpaperService;
import com.welrovan.auto.wallpaper.TutorialFragment;
import com.welrovan.auto.wallpaper.event.WallpaperPrefChangeEvent;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;
import com.welrovan.auto.wallpaper.settings.Prefs;
import com.welrovan.auto.wallpaper.sources.SourceManager;
import com.welrovan.sidebar.EyeProtectionActivity;
import com.welrovan.sidebar.SiteItemClickListener;

import app.theme.LauncherUtils;

import launcher.launcher.note.R;

import org.greenrobot.eventbus.EventBus;

import utils.StatusBarUtils;
import utils.ViewUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 to 5 have their own branch, and any other value falls
     * through to the theme toast.
     */
    public final int actionId;
    /**
     * Must be the exact type that the chosen branch casts to, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ActionClickListener(Object object, int actionId) {
        this.actionId = actionId;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        Object object = this.target;
        switch (actionId) {
            case 0:
                FlipWidgetConfigBottomSheet.dismissOnClick((FlipWidgetConfigBottomSheet) object, view);
                return;
            case 1:
                ArtDetailFragment artDetailFragment = (ArtDetailFragment) object;
                Context context = artDetailFragment.getContext();
                // A null context means the fragment is detached, so the tap does nothing.
                if (context != null) {
                    SourceManager.sendAction(context, 1001);
                    artDetailFragment.loadingNext = true;
                    Handler handler = artDetailFragment.handler;
                    a_2 runnable = artDetailFragment.loadingTimeoutRunnable;
                    // Removing before posting keeps only one timeout pending, so a second tap
                    // restarts the 10000 ms window instead of adding another callback.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 10000L);
                    artDetailFragment.updateLoadingState();
                }
                return;
            case 2:
                IntroFragment introFragment = (IntroFragment) object;
                introFragment.getClass();
                try {
                    // Asks the system to preview this app's own wallpaper service directly.
                    introFragment.startActivity(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER").putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(introFragment.getContext(), MuzeiWallpaperService.class)).addFlags(268435456));
                    return;
                } catch (ActivityNotFoundException e) {
                    try {
                        introFragment.startActivity((new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")).addFlags(268435456));
                        return;
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(introFragment.getContext(), R.string.error_wallpaper_chooser, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            case 3:
                // commit() writes synchronously, so the flag is already stored when the event
                // below reaches its subscribers.
                Prefs.getSharedPreferences(((TutorialFragment) object).getContext()).edit().putBoolean("seen_tutorial", true).commit();
                EventBus.getDefault().post(new WallpaperPrefChangeEvent("seen_tutorial", Boolean.TRUE));
                return;
            case 4:
                SparseIntArray sparseIntArray = GallerySettingsActivity.menuIdMap;
                // On API 21 and up, the button shrinks to zero and slides down by the margin, then
                // the end action runs. Older versions skip the animation and call onFabHidden at
                // once.
                if (Build.VERSION.SDK_INT >= 21) {
                    GallerySettingsActivity gallerySettingsActivity = (GallerySettingsActivity) object;
                    // Takes half of the integer resource, so a value of 200 gives a 100 ms
                    // animation.
                    int shortAnimationDuration = gallerySettingsActivity.getResources().getInteger(17694721) / 2;
                    gallerySettingsActivity.fab.animate().scaleX(0.0f).scaleY(0.0f).translationY((float) gallerySettingsActivity.getResources().getDimension(R.dimen.gallery_fab_margin)).setDuration((long) shortAnimationDuration).withEndAction(new a_2((GallerySettingsActivity) object, 10));
                    return;
                }
                ((GallerySettingsActivity) object).onFabHidden();
                return;
            case 5:
                int i = EyeProtectionActivity.sRequestCode;
                EyeProtectionActivity eyeProtectionActivity = (EyeProtectionActivity) object;
                eyeProtectionActivity.getClass();
                // On this brand, a missing popup permission is requested first when MIUI is above
                // 8 or an overlay permission is needed.
                if (TextUtils.equals("Xiaomi", Build.BRAND) && (StatusBarUtils.getMiuiVersion() > 8 || StatusBarUtils.needsOverlayPermission) && !StatusBarUtils.hasPopupPermission(eyeProtectionActivity)) {
                    eyeProtectionActivity.requestMiuiPermission();
                } else if (!StatusBarUtils.needsOverlayPermission || ViewUtils.canDrawOverlays(eyeProtectionActivity)) {
                    String endTime = LauncherUtils.getProtectionEndTime(eyeProtectionActivity);
                    // The stored time must look like "H:M". For example, "22:30" gives hour 22 and
                    // minute 30. Text with no colon, or with a part that is not a number, throws.
                    String[] split = endTime.split(":");
                    int intValue = Integer.valueOf(split[0]);
                    int intValue2 = Integer.valueOf(split[1]);
                    MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder();
                    builder.setHour(intValue).setMinute(intValue2).setTimeFormat(1).setInputMode(0);
                    MaterialTimePicker build = builder.build();
                    // The confirm listener receives both the activity and the picker itself.
                    build.addOnPositiveButtonClickListener(new SiteItemClickListener(0, eyeProtectionActivity, build));
                    build.show(eyeProtectionActivity.getSupportFragmentManager(), "time_set");
                } else {
                    eyeProtectionActivity.requestOverlayPermission();
                }
                return;
            default:
                // Reached for any actionId outside 0 to 5.
                ThemeSelectFragment themeSelectFragment = (ThemeSelectFragment) object;
                Toast.makeText(themeSelectFragment.getActivity(), themeSelectFragment.getResources().getString(R.string.quick_set_theme_toast), 0).show();
                return;
        }
    }
}
