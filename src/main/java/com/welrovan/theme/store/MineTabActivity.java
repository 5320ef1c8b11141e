/*
 * Hosts three swipeable pages in a ViewPager tied to a tab strip: the theme page, the icon pack
 * page and the wallpaper page. onCreate gives the theme and icon pack pages the stored applied
 * theme package, adds the pages in the same order as their tabs so page index and tab index match,
 * and picks the starting tab from an intent extra. Later lifecycle calls are forwarded to the
 * pages: onResume pushes a changed stored package to the theme and icon pack pages, onStart
 * refreshes all three when needRefresh is set, and onDestroy tears them down. One receiver listens
 * for three theme actions, and a photo picker opens WallpaperSetActivity on the picked image.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.core.CompositeHandler;

import site.SiteResponseListener;

import app.launcher.ui.TypedHolder;

import app.store.task.ViewListPagerAdapter;

import com.umeng.analytics.MobclickAgent;
import com.weather.widget.ThemeBroadcastReceiver;

import res.IconTheme;

import analytics.AnalyticsLogger;

import themefile.ThemeFileUtils;

import util.ThemeUtils;

import java.util.ArrayList;

import launcher.launcher.note.R;

public class MineTabActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public static final int DEFAULT_TAB = 0;

    public TabView themeView;
    public MineIconPackView iconPackView;
    public MineWallpaperView wallpaperView;
    public ThemeBroadcastReceiver receiver;
    public ThemeTab tabLayout;
    public ViewPager viewPager;
    /**
     * Index of the selected page, 0 to 2, kept in step with the pager and the tab colours by
     * selectTab.
     */
    public int currentTab;
    /**
     * Last stored theme package these pages were given; onResume compares the stored value against
     * it so pages update only on a real change.
     */
    public String applyPkg;

    /**
     * The order of adds here is the page order, and it must match the indices passed to addTab.
     */
    public final ArrayList pages = new ArrayList();
    /**
     * When true, the next onStart updates all three pages and then clears the flag.
     */
    public boolean needRefresh;

    /**
     * Registered in onCreate, before the activity starts, as the activity result API requires.
     */
    public ActivityResultLauncher pickMediaLauncher;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeFileUtils.init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_tab_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        String applyPkg = IconTheme.getStoredThemePackageName(this);
        if (TextUtils.isEmpty(applyPkg)) {
            applyPkg = IconTheme.getStoredThemePackageName(this);
        }
        this.applyPkg = applyPkg;
        themeView = (TabView) LayoutInflater.from(this).inflate(R.layout.mine_theme_container, null);
        // Each page gets the applied package before its onCreate, so the first list it builds
        // marks the right item as applied.
        themeView.setApply(applyPkg);
        themeView.onCreate();
        iconPackView = new MineIconPackView(this);
        iconPackView.setApply(applyPkg);
        iconPackView.onCreate();
        wallpaperView = new MineWallpaperView(this);
        wallpaperView.onCreate();

        //去除窗体默认背景
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
        }

        tabLayout = (ThemeTab) findViewById(R.id.indicator_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        // Each page is added right before its tab with the same index, so tab 0, 1 and 2 select
        // page 0, 1 and 2.
        pages.add(themeView);
        tabLayout.addTab(0, getString(R.string.play_wallpaper_tab_theme), new SiteResponseListener(this, 6));
        pages.add(iconPackView);
        tabLayout.addTab(1, getString(R.string.play_wallpaper_tab_iconpack), new CompositeHandler(this, 4));
        pages.add(wallpaperView);
        tabLayout.addTab(2, getString(R.string.play_wallpaper_tab_wallpaper), new TypedHolder((Object) this, 4));
        int currentTheme = getIntent().getIntExtra("EXTRA_CURRENT_THEME", 0);
        // Only the value 1 opens the icon pack tab; any other value, including a missing extra
        // that defaults to 0, opens the theme tab, so 2 does not open the wallpaper tab.
        if (currentTheme == 1) {
            currentTab = 1;
        } else {
            currentTab = 0;
        }
        viewPager.setAdapter(new ViewListPagerAdapter(pages));
        // The page listener is attached only after this, so the first selection never reaches
        // onPageSelected and the tab colours are set by hand.
        viewPager.setCurrentItem(currentTab);
        tabLayout.updateTextColors(currentTab);
        viewPager.setOnPageChangeListener(this);
        tabLayout.setUpWithViewPager(viewPager);

        // One receiver is registered under three filters; the single unregisterReceiver in
        // onDestroy drops all three registrations.
        receiver = new ThemeBroadcastReceiver(this, 1);
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("com.welrovan.themeaction_uninstalled_theme"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("com.welrovan.themeaction_installed_theme"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("action_download_and_apply_theme"), ContextCompat.RECEIVER_NOT_EXPORTED);
        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                uri -> {
                    // A picked photo opens the set screen on it.
                    if (uri != null) {
                        startActivity(new android.content.Intent(this, WallpaperSetActivity.class).setData(uri));
                    }
                });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // When the shared flag is set, the activity finishes directly and skips the default back
        // handling.
        if (ThemeUtils.finishOnBack) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (themeView != null) {
            themeView.onDestroy();
        }
        if (iconPackView != null) {
            iconPackView.onDestroy();
        }
        if (wallpaperView != null) {
            wallpaperView.onDestroy();
        }
        unregisterReceiver(receiver);
        AnalyticsLogger.logActivityDestroy(this);
    }

    /**
     * Does nothing when the position is already current. A swipe from 0 to 1 calls
     * onPageSelected(1), which sets currentTab to 1; setCurrentItem(1) then finds the pager
     * already there, and only the tab colours change.
     */
    public final void selectTab(int position) {
        if (currentTab != position && viewPager != null) {
            currentTab = position;
            viewPager.setCurrentItem(position);
            tabLayout.updateTextColors(currentTab);
        }
    }

    // 页面切换
    public final void onPageScrollStateChanged(int arg0) {
    }

    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public final void onPageSelected(int arg0) {
        selectTab(arg0);

    }

    @Override
    public final void onPause() {
        super.onPause();
        if (themeView != null) {
            themeView.onPause();
        }
        MobclickAgent.onPause(this);
    }

    public final void onResume() {
        super.onResume();
        if (themeView != null) {
            // If the stored package changed from A to B while the activity was away, both the
            // theme page and the icon pack page get B and reload; the wallpaper page is left
            // alone.
            String apply = IconTheme.getStoredThemePackageName(this);
            if (!TextUtils.equals(applyPkg, apply)) {
                applyPkg = apply;
                themeView.setApply(apply);
                themeView.update();
                if (iconPackView != null) {
                    iconPackView.setApply(apply);
                    iconPackView.update();
                }
            }
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (themeView != null) {
            themeView.onStart();
        }
        // The pages are used without null checks because onCreate always builds all three before
        // onStart runs.
        if (needRefresh) {
            themeView.update();
            iconPackView.update();
            wallpaperView.update();
            needRefresh = false;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

}
