/*
 * Shows a two-column grid of live wallpapers and reacts when one of ten wallpaper services becomes
 * the running one. onCreate builds the grid and records a running flag for each service. onStart
 * starts WallpaperListTask once, guarded by isLoaded, which onDestroy resets. onResume compares
 * fresh checks with the stored flags, calls applyWallpaper for each service that went from not
 * running to running, then refreshes every flag. applyWallpaper clears the system wallpaper on
 * newer Android versions, replaces the selected item's thumbnail by downloading its preview, and
 * shows a success toast.
 */
package com.welrovan.theme.store.livewallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.CompositeHandler;
import app.store.task.WallpaperListTask;

import wallpaper.WallpaperUtils;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.TabView;
import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.gradient.GradientWallpaperService;
import com.welrovan.theme.store.livewallpaper.hypnoclock.Clock2WallpaperService;
import com.welrovan.theme.store.livewallpaper.particle.ParticleWallpaperServices;
import com.welrovan.theme.store.livewallpaper.space.SpaceWallpaperServices;
import com.welrovan.theme.store.livewallpaper.gardelia.GardeLiaService;
import com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ03WallpaperServices;
import com.weather.widget.FeedbackUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import wallpaper.store.DownloadTask;
import wallpaper.store.GridSpacingDecoration;
import wallpaper.store.WallpaperAdapter;
import wallpaper.store.WallpaperItem2;

import launcher.launcher.note.R;

import utils.ViewUtils;
import themefile.ThemeFileUtils;

public class LiveWallpaperTabView extends TabView {
    /**
     * Keeps the list task from running again until onDestroy clears this flag.
     */
    public boolean isLoaded = false;
    public ArrayList items;
    public RecyclerView recyclerView;
    /**
     * Each of these ten flags holds the last result of FeedbackUtils.isLiveWallpaperRunning for
     * one service class. They are taken in onCreate and again at the end of every onResume.
     */
    public boolean isWaveInstalled = false;
    public boolean isVideoInstalled = false;
    public boolean isBezierInstalled = false;
    public boolean isClock2Installed = false;
    public boolean isSpaceInstalled = false;
    public boolean isParticleInstalled = false;
    public boolean isXperiaZ01Installed = false;
    public boolean isXperiaZ02Installed = false;
    public boolean isXperiaZ03Installed = false;
    public boolean isGradientInstalled = false;

    /**
     * applyWallpaper reads selectedItem from this adapter; while it is null, no thumbnail is
     * refreshed.
     */
    public WallpaperAdapter mAdapter;

    /**
     * Set once in the three-argument constructor and used for every service check, the
     * WallpaperManager lookup and the toast.
     */
    public final Context mContext;

    /**
     * Delegates with a defStyle of 0.
     */
    public LiveWallpaperTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    public final void onCreate() {
        // items starts empty here and must exist before onDestroy, which clears it.
        recyclerView = ((RecyclerView) findViewById(R.id.recyclerview));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        items = new ArrayList();
        int space = ViewUtils.dpToPx(12.0F, getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(new GridSpacingDecoration(space));

        // Baseline for onResume: services already running now will not trigger applyWallpaper
        // there; only one that starts later does.
        isVideoInstalled = FeedbackUtils.isLiveWallpaperRunning(mContext, GardeLiaService.class.getName());
        isWaveInstalled = FeedbackUtils.isLiveWallpaperRunning(mContext, WaveLiveWallpaperService.class.getName());
        isBezierInstalled = FeedbackUtils.isLiveWallpaperRunning(mContext, BezierWallpaperService.class.getName());
        isClock2Installed = FeedbackUtils.isLiveWallpaperRunning(mContext, Clock2WallpaperService.class.getName());
        isSpaceInstalled = FeedbackUtils.isLiveWallpaperRunning(mContext, SpaceWallpaperServices.class.getName());
        isParticleInstalled = FeedbackUtils.isLiveWallpaperRunning(mContext, ParticleWallpaperServices.class.getName());
        isXperiaZ01Installed = FeedbackUtils.isLiveWallpaperRunning(mContext, XperiaZ01WallpaperServices.class.getName());
        isXperiaZ02Installed = FeedbackUtils.isLiveWallpaperRunning(mContext, XperiaZ02WallpaperServices.class.getName());
        isXperiaZ03Installed = FeedbackUtils.isLiveWallpaperRunning(mContext, XperiaZ03WallpaperServices.class.getName());
        isGradientInstalled = FeedbackUtils.isLiveWallpaperRunning(mContext, GradientWallpaperService.class.getName());
    }

    @Override
    public final void onStart() {
        if (!isLoaded) {
            WallpaperListTask task = new WallpaperListTask();
            // The task reports back through a CompositeHandler wrapping this view. isLoaded is set
            // right after execute, so later onStart calls skip the load.
            task.host = new CompositeHandler(this, 8);
            task.execute(new Void[0]);
            isLoaded = true;
        }
    }

    @Override
    public final void onDestroy() {
        // Resetting isLoaded makes the next onStart run the list task again.
        isLoaded = false;
        items.clear();
    }

    /**
     * Each check queries a service only while its flag is false and stores the answer in that
     * flag. A true flag is left alone, and one that turns true calls applyWallpaper. Several
     * services turning on together call it once each.
     */
    @Override
    public final void onResume() {
        // a service that has just become active means its wallpaper was applied
        if ((!isWaveInstalled) && ((isWaveInstalled = FeedbackUtils.isLiveWallpaperRunning(mContext, WaveLiveWallpaperService.class.getName())))) {
            applyWallpaper();
        }

        if ((!isVideoInstalled) && ((isVideoInstalled = FeedbackUtils.isLiveWallpaperRunning(mContext, GardeLiaService.class.getName())))) {
            applyWallpaper();
        }

        if ((!isBezierInstalled) && ((isBezierInstalled = FeedbackUtils.isLiveWallpaperRunning(mContext, BezierWallpaperService.class.getName())))) {
            applyWallpaper();
        }
        if ((!isClock2Installed) && ((isClock2Installed = FeedbackUtils.isLiveWallpaperRunning(mContext, Clock2WallpaperService.class.getName())))) {
            applyWallpaper();
        }
        if ((!isSpaceInstalled) && ((isSpaceInstalled = FeedbackUtils.isLiveWallpaperRunning(mContext, SpaceWallpaperServices.class.getName())))) {
            applyWallpaper();
        }
        if ((!isParticleInstalled) && ((isParticleInstalled = FeedbackUtils.isLiveWallpaperRunning(mContext, ParticleWallpaperServices.class.getName())))) {
            applyWallpaper();
        }

        if ((!isXperiaZ01Installed) && ((isXperiaZ01Installed = FeedbackUtils.isLiveWallpaperRunning(mContext, XperiaZ01WallpaperServices.class.getName())))) {
            applyWallpaper();
        }
        if ((!isXperiaZ02Installed) && ((isXperiaZ02Installed = FeedbackUtils.isLiveWallpaperRunning(mContext, XperiaZ02WallpaperServices.class.getName())))) {
            applyWallpaper();
        }
        if ((!isXperiaZ03Installed) && ((isXperiaZ03Installed = FeedbackUtils.isLiveWallpaperRunning(mContext, XperiaZ03WallpaperServices.class.getName())))) {
            applyWallpaper();
        }
        if ((!isGradientInstalled) && ((isGradientInstalled = FeedbackUtils.isLiveWallpaperRunning(mContext, GradientWallpaperService.class.getName())))) {
            applyWallpaper();
        }

        // This second pass also clears the flags of services that stopped, which the first pass
        // never does. Example: Wave is running and the user picks Bezier. The first pass skips
        // Wave, Bezier goes from false to true and applyWallpaper runs once. Here Wave becomes
        // false, so a later return to Wave triggers it again.
        isVideoInstalled = FeedbackUtils.isLiveWallpaperRunning(mContext, GardeLiaService.class.getName());
        isWaveInstalled = FeedbackUtils.isLiveWallpaperRunning(mContext, WaveLiveWallpaperService.class.getName());
        isBezierInstalled = FeedbackUtils.isLiveWallpaperRunning(mContext, BezierWallpaperService.class.getName());
        isClock2Installed = FeedbackUtils.isLiveWallpaperRunning(mContext, Clock2WallpaperService.class.getName());
        isSpaceInstalled = FeedbackUtils.isLiveWallpaperRunning(mContext, SpaceWallpaperServices.class.getName());
        isParticleInstalled = FeedbackUtils.isLiveWallpaperRunning(mContext, ParticleWallpaperServices.class.getName());
        isXperiaZ01Installed = FeedbackUtils.isLiveWallpaperRunning(mContext, XperiaZ01WallpaperServices.class.getName());
        isXperiaZ02Installed = FeedbackUtils.isLiveWallpaperRunning(mContext, XperiaZ02WallpaperServices.class.getName());
        isXperiaZ03Installed = FeedbackUtils.isLiveWallpaperRunning(mContext, XperiaZ03WallpaperServices.class.getName());
        isGradientInstalled = FeedbackUtils.isLiveWallpaperRunning(mContext, GradientWallpaperService.class.getName());
    }

    /**
     * On Android 7.0 (API 24) and later, WallpaperUtils.clearWallpaper is called on the system
     * WallpaperManager; an IOException from it is only printed.
     */
    public final void applyWallpaper() {
        WallpaperManager wp = (WallpaperManager) mContext.getSystemService(Context.WALLPAPER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                WallpaperUtils.clearWallpaper(wp);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // With a selected item, its thumbnail file is deleted and a new one is downloaded from
        // previewUrl into the thumb folder under the same file name.
        if (mAdapter != null && mAdapter.selectedItem != null) {
            WallpaperItem2 item = mAdapter.selectedItem;
            File f = new File(item.thumbPath);
            if (f.exists()) {
                f.delete();
            }

            String thumbPath = KKStoreTabHostActivity.storagePath + File.separator + ".ThemePlay/wallpaper/thumb";
            // The thumbnail's own name (its group, then its name: "particlea.png").
            String thumbName = f.getName();
            try {
                // Any exception from creating or starting the download is dropped, so the toast
                // below still shows.
                new DownloadTask(item.previewUrl, thumbPath, thumbName).execute(new Void[0]);
            } catch (Exception e) {
            }
        }
        // Shown on every call, whether or not an item was selected or clearing succeeded.
        ThemeFileUtils.makeToast(mContext, Toast.LENGTH_LONG,
                mContext.getString(R.string.set_wallpaper_success)).show();
    }



    /**
     * The only place mContext is assigned; the two-argument constructor routes here.
     */
    public LiveWallpaperTabView(Context context,
                                AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

}
