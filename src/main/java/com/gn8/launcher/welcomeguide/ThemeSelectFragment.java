/*
 * Hosts the welcome-guide theme picker: it builds the list of theme entries, hands it to a
 * self-wiring adapter and exposes the chosen entry. The list and the selected index live here, and
 * the adapter reads and changes them through static accessors and the public field. Wallpaper
 * previews are decoded, cropped to the screen size and set as the window background, with the
 * final step posted to the UI thread.
 */
package com.gn8.launcher.welcomeguide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.gn8.launcher.Utilities;
import com.gn8.launcher.databinding.ThemeSelectLayoutBinding;
import com.gn8.launcher.flip.ActionClickListener;

import java.util.ArrayList;

import launcher.launcher.note.R;

import task.BackgroundTaskRunner;
import wallpaper.WallpaperUtils;

public class ThemeSelectFragment extends Fragment {

    private final ArrayList<ThemeSelectFragment$ThemeInfo> themeInfoList = new ArrayList<>();
    ThemeSelectLayoutBinding binding;
    /**
     * Set by onCreateView; onCreate does its first-time work only while this is still false.
     */
    private boolean init;
    /**
     * Index into themeInfoList of the current choice; it starts at the first entry.
     */
    public int selected = 0;

    /**
     * These static accessors let the adapter reach the private list and the private background
     * method.
     */
    public static ArrayList<ThemeSelectFragment$ThemeInfo> getThemeInfoList(ThemeSelectFragment fragment) {
        return fragment.themeInfoList;
    }

    public static void setWindowBackgroundFor(ThemeSelectFragment fragment, int resIdBack) {
        fragment.setWindowBackground(resIdBack);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a default gradient background before the view exists.
        if (!init) {
            setWindowBackground(R.drawable.ic_wallpaper_gradient_1);
            BackgroundTaskRunner.execute(new androidx.appcompat.widget.b(this, 9));
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.theme_select_layout, container, false);
        init = true;
        // The list is cleared first, so recreating the view does not add the entries twice. It
        // stays empty unless IS_RR_LAUNCHER is set.
        themeInfoList.clear();
        if (Utilities.IS_RR_LAUNCHER) {
            themeInfoList.add(new ThemeSelectFragment$ThemeInfo(R.string.android_wallpaper_adapter_gradient_samsung_1, R.drawable.ic_wallpaper_gradient_1, "com.oro.launcher.wallpaper_adapter_gradient_samsung", "theme_preview_android_wp_gradient_samsung_theme_1"));
            themeInfoList.add(new ThemeSelectFragment$ThemeInfo(R.string.android_wallpaper_adapter_gradient_samsung_2, R.drawable.ic_wallpaper_gradient_2, "com.oro.launcher.wallpaper_adapter_gradient_samsung", "theme_preview_android_wp_gradient_samsung_theme_2"));
            themeInfoList.add(new ThemeSelectFragment$ThemeInfo(R.string.android_wallpaper_adapter_gradient_samsung_3, R.drawable.ic_wallpaper_gradient_3, "com.oro.launcher.wallpaper_adapter_gradient_samsung", "theme_preview_android_wp_gradient_samsung_theme_3"));
            themeInfoList.add(new ThemeSelectFragment$ThemeInfo(R.string.android_wallpaper_adapter_samsung, R.drawable.ic_wallpaper_lan, "com.oro.launcher.wallpaper_adapter_samsung", "theme_preview_android_wp_samsung"));
        }
        // The adapter attaches itself to the RecyclerView in its constructor, so no reference is
        // kept.
        new ThemeSelectFragment$Adapter(this, binding.selectRv);
        // The host activity must implement View.OnClickListener, or this cast throws
        // ClassCastException.
        binding.themeSelectGoto.setOnClickListener((View.OnClickListener) getActivity());

        binding.styleToast.setOnClickListener(new ActionClickListener(this, 6));

        return binding.getRoot();
    }

    private void setWindowBackground(int resIdBack) {
        Activity activity = getActivity();
        // The method returns without effect when the fragment is detached, when the resource id is
        // 0 or when decoding fails.
        if (activity == null) return;
        if (resIdBack != 0) {
            Bitmap finalBackground;
            Bitmap b = null;
            try {
                b = BitmapFactory.decodeResource(getResources(), resIdBack);
            } catch (Exception ignored) {
            }
            if (b != null) {
                try {
                    DisplayMetrics rm = getResources().getDisplayMetrics();
                    finalBackground = WallpaperUtils.cropBitmap(b, new PointF(rm.widthPixels, rm.heightPixels));
                    // Only setting the cropped bitmap is posted to the UI thread; decoding and
                    // cropping run on the calling thread.
                    activity.runOnUiThread(() -> Utilities.setWindowBackground(activity, finalBackground));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final ThemeSelectFragment$ThemeInfo getThemeSelected() {
        // Returns null when the index is past the end of the list, e.g. selected 0 with an empty
        // list.
        if (selected >= themeInfoList.size()) return null;
        return themeInfoList.get(selected);
    }

}
