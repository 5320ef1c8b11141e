/*
 * Hosts the theme store screen: a latest-themes page and a categories page in a ViewPager, with a
 * ThemeTab strip above and a sort button that is visible on the first page and hidden on the
 * second. onCreate asks ThemeConfigService for the theme config, measures the screen to set the
 * shared small-screen flag, builds both page views, and adds pages and tabs in the same order, so
 * tab i and page i share an index. It registers a receiver for theme broadcasts, which onDestroy
 * unregisters. Page changes reach both this activity, which recolours tab text through selectTab,
 * and the tab strip, which moves its bar.
 */
package com.welrovan.theme.store;

import app.launcher.ui.ActionClickListener;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import app.store.task.ViewListPagerAdapter;

import com.welrovan.theme.store.config.ThemeConfigService;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.ActionReceiver;

import analytics.AnalyticsLogger;

import site.SiteResponseListener;

import app.launcher.shared.CustomIconManager;

import res.IconTheme;

import util.ThemeUtils;

import java.util.ArrayList;

import launcher.launcher.note.R;

public class ThemeTabActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener
{
	/**
	 * Both actions are added to the receiver's filter in onCreate.
	 */
	public static final String ACTION_THEME_INSTALLED = "com.welrovan.themeaction_installed_theme";
	public static final String ACTION_THEME_UNINSTALLED = "com.welrovan.themeaction_uninstalled_theme";
	/**
	 * Static, so shared across the process; onCreate sets it to true for diagonals under 4.1
	 * inches and no code here sets it back to false.
	 */
	public static boolean isSmallScreen = false;
	/**
	 * Page views in tab order for the pager adapter: index 0 is latestView, index 1 is
	 * categoryView.
	 */
	public final ArrayList pages = new ArrayList<>();
	public ViewPager viewPager;
	public int currentTab;
	public ThemeTab indicatorLayout;
	public ThemeLatestView latestView;
	public ThemeCategoryView categoryView;
	public ImageView sortView;
	public boolean isWinnerPackage;
	public ActionReceiver themeReceiver;

	/**
	 * Runs for swipes through onPageSelected and for direct calls. When the index differs from
	 * currentTab, it moves the pager, which does nothing if a swipe already put it there, and
	 * recolours the tab text.
	 */
	public final void selectTab(int index)
	{
		if (currentTab != index)
		{
			if (viewPager != null)
			{
				this.currentTab = index;
				viewPager.setCurrentItem(index);
				indicatorLayout.updateTextColors(this.currentTab);
			}
		}

		// The sort button is set even when the index is unchanged: visible on page 0, gone on page
		// 1, and left as it is for any other index.
		if (index == 0)
		{
			if (latestView != null)
			{
				sortView.setVisibility(View.VISIBLE);
			}
		}

		if (index == 1)
		{
			if (categoryView != null)
			{
				sortView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_tab_activity);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Any failure while starting the config service is swallowed, so the screen still opens.
		try
		{
			int configState = ThemeConfigService.configState;
			// The last stored config version, 0 if none is stored, goes with the request as an
			// extra.
			int currentVersion = PreferenceManager.getDefaultSharedPreferences(this).getInt("extra_theme_version", 0);
			Intent startService = new Intent(this, ThemeConfigService.class);

			startService.setAction("com.welrovan.theme.ACTION_GET_THEME_CONFIG");
			startService.putExtra("extra_theme_version", currentVersion);
			this.startService(startService);
		}
		catch (Exception ignored)
		{
		}

		android.view.Display screenDisplay = getWindowManager().getDefaultDisplay();
		DisplayMetrics screenMetrics = new DisplayMetrics();

		screenDisplay.getMetrics(screenMetrics);

		int screenDpi = screenMetrics.densityDpi;
		int screenWidth = screenDisplay.getWidth();
		int screenHeight = screenDisplay.getHeight();
		// Screen diagonal in inches
		float screenSize = (float) Math.sqrt(screenHeight * screenHeight + screenWidth * screenWidth) / screenDpi;

		// For example, 1080×1920 px at 480 dpi gives a diagonal of about 2203 px, or 4.59 inches,
		// so the flag stays false.
		if (screenSize < 4.1)
		{
			isSmallScreen = true;
		}

		Window window = getWindow();
		if(window != null)
		{
			// With no window background drawable, the window is not painted behind the content.
			window.setBackgroundDrawable(null);
		}

		IconTheme.getStoredThemePackageName(this);

		latestView = new ThemeLatestView(this, null);
		latestView.onCreate();

		categoryView = new ThemeCategoryView(this, null, 0);
		categoryView.onCreate();

		isWinnerPackage = "com.winner.launcher".equals(getPackageName());

		indicatorLayout = findViewById(R.id.indicator_layout);
		viewPager = findViewById(R.id.viewpage);
		sortView = findViewById(R.id.theme_sort);

		if (isWinnerPackage)
		{
			// mutate() gives this view its own drawable state, so the tint does not carry over to
			// other users of the same drawable resource.
			Drawable sortDrawable = sortView.getDrawable().mutate();

			sortDrawable = DrawableCompat.wrap(sortDrawable);
			DrawableCompat.setTint(sortDrawable, ContextCompat.getColor(this,
					R.color.winner_theme_primary_color));

			sortView.setImageDrawable(sortDrawable);
		}
		// Each page is added just before its tab, which keeps tab and page indices aligned.
		pages.add(latestView);
		indicatorLayout.addTab(0, getString(R.string.theme_latest_tab_name), new CustomIconManager(this, 5));
		pages.add(categoryView);
		indicatorLayout.addTab(1, getString(R.string.theme_categories_tab_name), new SiteResponseListener(this, 7));
		currentTab = 0;
		viewPager.setAdapter(new ViewListPagerAdapter(pages));
		viewPager.setCurrentItem(currentTab);
		// The listeners are registered only after the first item is set, so no page event fires
		// for page 0; text colours and the bar are set directly instead.
		indicatorLayout.updateTextColors(currentTab);
		// The pager keeps one listener set this way and a list of added ones, and it notifies
		// both, so this activity and the tab strip each get every page event.
		viewPager.setOnPageChangeListener(this);
		viewPager.addOnPageChangeListener(indicatorLayout);
		indicatorLayout.indicatorVisible = true;
		indicatorLayout.updateIndicator(indicatorLayout.getChildAt(indicatorLayout.selectedIndex));
		sortView.setOnClickListener(new ActionClickListener(this, 4));
		themeReceiver = new ActionReceiver(this, 1);

		// One filter covers all three actions, and since the receiver is not exported, only
		// broadcasts from this app reach it.
		IntentFilter uninstalledFilter = new IntentFilter(ACTION_THEME_UNINSTALLED);

		uninstalledFilter.addAction(ACTION_THEME_INSTALLED);
		// the theme config that the service above fetches: the latest themes are listed once it has come
		uninstalledFilter.addAction(".action_theme_download_label");

		ContextCompat.registerReceiver(this, themeReceiver, uninstalledFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public final void onPageSelected(int position)
	{
		selectTab(position);
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();

		if (latestView != null)
		{
			latestView.onDestroy();
		}

		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(themeReceiver);
		AnalyticsLogger.logActivityDestroy(this);
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		// The analytics session calls are paired across onPause and onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public final void onStart()
	{
		super.onStart();
	}

	@Override
	public final void onStop()
	{
		super.onStop();
	}


	@Override
	public final void onBackPressed()
	{
		// When the shared ThemeUtils flag is set, back closes this screen at once and skips the
		// callbacks that default back handling would run.
		if(ThemeUtils.finishOnBack)
		{
			finish();
			return;
		}
		super.onBackPressed();
	}
}
