package com.android.billingclient.api;

import com.gn8.ad.billing.PrimeActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices;
import com.weather.widget.FeedbackUtils;

import java.io.File;

import wallpaper.store.WallpaperAdapter;
import wallpaper.store.WallpaperItem2;

/**
 * The app's (not billing; the shrinker filed it here), by kind. Kind 1: what applies the first wave live wallpaper
 * (xperiaz01) once its download is unpacked (wallpaper.store.WallpaperAdapter (a), its item b), as the adapter does
 * when the wallpaper is there already. Kind 2: shows the yearly price (b) that the billing client reported on the
 * prime screen (a), as its saved price is shown.
 */
public final class a0_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;

    public a0_2(Object target, Object value, int kind) {
        this.a = target;
        this.b = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 2 stops here; every other kind runs the wallpaper branch.
        if (kind == 2) {
            ((PrimeActivity) a).yearSubTextView.setText("Yearly plan: " + b + "/year");
            return;
        }
        WallpaperAdapter adapter = (WallpaperAdapter) a;
        WallpaperItem2 item = (WallpaperItem2) b;
        // Applies only when the unpacked wallpaper exists under the store path; otherwise it does
        // nothing.
        if (new File(KKStoreTabHostActivity.storagePath + File.separator + item.resourcePath).exists()) {
            FeedbackUtils.setXperiaZ01Wallpaper(adapter.context, item.resourcePath);
            // The choice is saved before the live wallpaper starts.
            FeedbackUtils.startLiveWallpaper(adapter.context, XperiaZ01WallpaperServices.class);
        }
    }
}
