package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.android.billingclient.api.t0;
import com.android.billingclient.api.x_2;

import app.store.task.ThemeLatestAdapter;
import work.CustomPrefsHelper;
import analytics.AnalyticsLogger;
import themefile.ThemeFileUtils;

import java.util.ArrayList;

import launcher.launcher.note.R;

/**
 * Tab that shows the latest themes in a grid, filled asynchronously through two callbacks.
 */
public class ThemeLatestView extends TabView {
    public static final int DEFAULT_INT=0;
    public final Activity activity;
    public GridView gridView;
    public ThemeLatestAdapter adapter;
    public View loadingView;
    public final ArrayList items = new ArrayList();
    public int tabIndex = DEFAULT_INT;

    public ThemeLatestView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, DEFAULT_INT);
    }

    /**
     * The context must be an Activity, or the cast fails.
     */
    public ThemeLatestView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Activity hostActivity = (Activity) context;
        this.activity = hostActivity;
        LayoutInflater layoutInflater = LayoutInflater.from(hostActivity);
        layoutInflater.inflate(R.layout.theme_latest_view, this, true);
    }

    @Override
    public final void onCreate() {
        gridView = findViewById(R.id.grid_view);
        loadingView = findViewById(R.id.progress_loading);
        loadLatestThemes();
        Object previewKeys = ThemeLatestAdapter.PREVIEW_KEYS;

        ThemeLatestAdapter themeLatestAdapter =
                new ThemeLatestAdapter(this.activity, this.items);
        this.adapter = themeLatestAdapter;
        // Images in this tab load at low priority.
        themeLatestAdapter.lowPriority = true;
        gridView.setNumColumns(activity.getResources().getInteger(R.integer.theme_grid_columns_online));
        gridView.setAdapter(adapter);
    }

    /**
     * Drops the adapter's activity and inflater references so the destroyed activity is not held.
     */
    @Override
    public final void onDestroy() {
        ThemeLatestAdapter themeLatestAdapter = this.adapter;
        if (themeLatestAdapter != null) {
            themeLatestAdapter.activity = null;
            themeLatestAdapter.inflater = null;
        }
    }

    @Override
    public final void onStart() {
    }

    /**
     * Each call starts a new fetch with a fresh list, so earlier results are not appended to.
     */
    public final void loadLatestThemes() {
        ArrayList parsedThemes = new ArrayList();
        CustomPrefsHelper.fetchThemes(
                new t0(
                        this,
                        parsedThemes,
                        3,
                        false),
                new x_2(
                        2,
                        this,
                        parsedThemes));
    }

    @Override
    public final void update() {
        // The offline toast appears only while nothing is loaded yet; a reload is attempted either
        // way.
        if (AnalyticsLogger.isListEmpty(this.items)) {
            boolean isNetworkAvailable = AnalyticsLogger.isNetworkAvailable();
            Activity activity = this.activity;
            if (!isNetworkAvailable) {
                ThemeFileUtils.makeToast(
                                activity,
                                DEFAULT_INT,
                                "Network is not available, please check")
                        .show();
            }
        }
        loadLatestThemes();
        ThemeLatestAdapter themeLatestAdapter = this.adapter;
        if (themeLatestAdapter != null) {
            themeLatestAdapter.notifyDataSetChanged();
        }
    }
}
