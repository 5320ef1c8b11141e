/*
 * Hosts three wallpaper pages, latest, live and categories, in a ViewPager under a ThemeTab strip.
 * The activity creates each page view, calls its onCreate, and forwards later lifecycle calls and
 * activity results to some of them. Swipes reach selectPage through onPageSelected, which keeps
 * currentPage and the tab text colours in step, while the tab strip listens to the pager for its
 * indicator. On create it registers a receiver for the online wallpaper broadcast and starts
 * WpaperConfigService with the stored wallpaper version.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.config.WpaperConfigService;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.DoneClickListener;

import analytics.AnalyticsLogger;
import app.launcher.shared.CustomIconManager;
import site.SiteResponseListener;
import themefile.ThemeFileUtils;
import app.store.task.ImageStreamReader;
import app.store.task.ThemeChangeReceiver;
import app.store.task.ViewListPagerAdapter;
import util.ThemeUtils;

import java.util.ArrayList;

import launcher.launcher.note.R;

public class WallpaperTabActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public ThemeChangeReceiver themeReceiver;
    public ViewPager viewPager;
    public ThemeTab themeTab;
    /**
     * Page views in pager order; indexes 0, 1 and 2 must match the tab indexes given to
     * themeTab.addTab.
     */
    public final ArrayList pages = new ArrayList();
    public int currentPage;
    public TabView liveWallpaperView;
    public WallpaperLatestView latestView;
    public WallpaperCategoryView categoryView;
    /**
     * When true, the next onStart refreshes the latest and category pages and resets it.
     */
    public boolean needsRefresh;
    public ImageView wallpaper3dButton;
    public boolean isPieLauncher;
    public boolean isMiLauncher;
    public boolean isNote10Launcher;
    /**
     * True only for four package names, checked in onCreate; it shows the 3D button.
     */
    public boolean has3dButton;
    public static boolean isWinnerLauncher;
    /** Whether a wallpaper of the sidebar's list opens in the cropper rather than the set screen; nothing sets it. */
    public static boolean isCropMode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int selectedTab;
        // ThemeFileUtils.init runs before super.onCreate and before any page view is built.
        ThemeFileUtils.init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_wallpaper_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        latestView = new WallpaperLatestView(this, null);
        latestView.onCreate();

        liveWallpaperView = (TabView) LayoutInflater.from(this).inflate(R.layout.livewallpaper_list, null);
        liveWallpaperView.onCreate();

        categoryView = new WallpaperCategoryView(this, null, 0);
        categoryView.onCreate();

        Window win = getWindow();
        if (win != null) {
            win.setBackgroundDrawable(null);
        }

        themeTab = (ThemeTab) findViewById(R.id.indicator_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        pages.add(latestView);
        themeTab.addTab(0, getString(R.string.play_wallpaper_tab_latest), new ImageStreamReader(this));
        pages.add(liveWallpaperView);
        themeTab.addTab(1, getString(R.string.play_wallpaper_tab_live_wallpaper), new CustomIconManager(this, 6));
        pages.add(categoryView);
        themeTab.addTab(2, getString(R.string.play_wallpaper_tab_categories), new SiteResponseListener(this, 8));

        // An EXTRA_CURRENT_THEME of 1 opens the live wallpaper tab; any other value, or none,
        // opens the latest tab.
        if (getIntent().getIntExtra("EXTRA_CURRENT_THEME", 0) == 1) {
            selectedTab = 1;
        } else {
            selectedTab = 0;
        }
        currentPage = selectedTab;
        viewPager.setAdapter(new ViewListPagerAdapter(pages));
        viewPager.setCurrentItem(currentPage);
        themeTab.updateTextColors(currentPage);
        // The pager listener is added only after the first page is set, so the start page does not
        // pass through onPageSelected.
        viewPager.addOnPageChangeListener(this);
        isPieLauncher = "launcher.pie.launcher".equals(getPackageName());
        isMiLauncher = "launcher.mi.launcher.v2".equals(getPackageName());
        isNote10Launcher = "launcher.note10.launcher".equals(getPackageName());
        boolean isD3dLauncher = "launcher.d3d.launcher".equals(getPackageName());
        if (isPieLauncher || isMiLauncher || isNote10Launcher || isD3dLauncher) {
            has3dButton = true;
        }

        isWinnerLauncher = "com.winner.launcher".equals(getPackageName());

        wallpaper3dButton = (ImageView) findViewById(R.id.wallpaper3d_button);
        if (has3dButton) {
            wallpaper3dButton.setVisibility(View.VISIBLE);
            wallpaper3dButton.setOnClickListener(new DoneClickListener(this, 3));
        }

        // Attach the tab strip to the pager and place its indicator on the selected tab
        viewPager.addOnPageChangeListener(themeTab);
        themeTab.indicatorVisible = true;
        // Places the indicator under the tab at the strip's selectedIndex.
        themeTab.updateIndicator(themeTab.getChildAt(themeTab.selectedIndex));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welrovan.theme_WALLPAPER_ONLINE_ACTION");
        // Unregistered in onDestroy, so the receiver lives as long as the activity.
        themeReceiver = new ThemeChangeReceiver(this, 1);
        // The receiver is not exported, so only this app can deliver the online wallpaper
        // broadcast.
        ContextCompat.registerReceiver(this, themeReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        try {
            int noVersion = WpaperConfigService.NO_VERSION;
            // The last stored wallpaper version, 0 when none is saved, goes to the service; the
            // explicit package keeps the intent inside this app. Any failure to start the service
            // is ignored.
            int oldVer = PreferenceManager.getDefaultSharedPreferences(this).getInt("new_wallpaper_version", 0);
            Intent intent = new Intent(this, WpaperConfigService.class);
            intent.setPackage(this.getPackageName());
            intent.setAction("com.kk.launcher.ACTION_GET_THEME_CONFIG");
            intent.putExtra("new_wallpaper_version", oldVer);
            startService(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (latestView != null) {
            latestView.onDestroy();
        }

        if (liveWallpaperView != null) {
            liveWallpaperView.onDestroy();
        }

        // Matches the registration in onCreate; the category page gets no onDestroy call here.
        unregisterReceiver(themeReceiver);
        AnalyticsLogger.logActivityDestroy(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (liveWallpaperView != null) {
            liveWallpaperView.onResume();
        }

        MobclickAgent.onResume(this);
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public final void onPageSelected(int i) {
        selectPage(i);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {

    }

    /**
     * Does nothing when the page is already current or the pager is missing. currentPage is
     * updated before setCurrentItem, so if the pager reports the selection back through
     * onPageSelected, the repeat call sees the same page and returns. Swiping from 0 to 2 sets
     * currentPage to 2 and recolours the tab titles for index 2.
     */
    public final void selectPage(int page) {
        if (currentPage != page) {
            ViewPager pager = viewPager;
            if (pager != null) {
                currentPage = page;
                pager.setCurrentItem(page);
                themeTab.updateTextColors(currentPage);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (latestView != null) {
            latestView.onStart();
        }

        if (liveWallpaperView != null) {
            liveWallpaperView.onStart();
        }

        // The refresh runs after the page views' own onStart calls above.
        if (needsRefresh) {
            latestView.update();
            categoryView.update();
            needsRefresh = false;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        latestView.getClass();
        categoryView.getClass();
        // Only the live wallpaper page receives the result.
        liveWallpaperView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // With ThemeUtils.finishOnBack set, back finishes the activity directly instead of taking
        // the default handling.
        if (ThemeUtils.finishOnBack) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
