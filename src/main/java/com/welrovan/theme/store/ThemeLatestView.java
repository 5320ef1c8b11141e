/*
 * Tab page that fills a grid with every theme in the cached theme list's "themes" array. onCreate
 * binds the views, starts loadLatestThemes and builds a ThemeLatestAdapter over the themes list,
 * which the load's second callback later refills in place. update reloads the list, and onDestroy
 * drops the adapter's activity and inflater references.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import android.net.Uri;

import com.welrovan.theme.store.config.ThemeConfigService;

import app.store.task.ThemeLatestAdapter;
import app.core.UiTaskRunnable;
import prefs.CustomPrefsHelper;
import model.ThemeItem;
import analytics.AnalyticsLogger;
import themefile.ThemeFileUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import launcher.launcher.note.R;

public class ThemeLatestView extends TabView {
    public static final int DEFAULT_INT=0;
    public final Activity activity;
    public GridView gridView;
    public ThemeLatestAdapter adapter;
    public View loadingView;
    public final ArrayList themes = new ArrayList();
    public int tabIndex = DEFAULT_INT;

    public ThemeLatestView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, DEFAULT_INT);
    }

    public ThemeLatestView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The context must be an Activity; any other context throws a ClassCastException here.
        Activity hostActivity = (Activity) context;
        this.activity = hostActivity;
        LayoutInflater.from(hostActivity).inflate(R.layout.theme_latest_view, this, true);
    }

    @Override
    public final void onCreate() {
        gridView = findViewById(R.id.grid_view);
        loadingView = findViewById(R.id.progress_loading);
        loadLatestThemes();
        Object previewKeys = ThemeLatestAdapter.PREVIEW_KEYS;

        ThemeLatestAdapter themeLatestAdapter =
                new ThemeLatestAdapter(this.activity, this.themes);
        this.adapter = themeLatestAdapter;
        // The low-priority flag is set before the adapter is attached to the grid.
        themeLatestAdapter.lowPriority = true;
        gridView.setNumColumns(activity.getResources().getInteger(R.integer.theme_grid_columns_online));
        gridView.setAdapter(adapter);
    }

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

    public final void loadLatestThemes() {
        // Each call gets a fresh list, so overlapping loads never share partial results; themes is
        // only replaced in the second callback.
        ArrayList parsedThemes = new ArrayList();
        // Reads the cached theme list off the main thread, then shows it (UiTaskRunnable kind 2).
        CustomPrefsHelper.execute(
                () -> parseThemes(ThemeConfigService.getThemeList(), parsedThemes),
                () -> {
                    themes.clear();
                    themes.addAll(parsedThemes);
                    new UiTaskRunnable(this, 2).run();
                });
    }

    /** The store's themes of the theme list's "themes" array, as ThemeEachCategoryActivity reads them. */
    public static void parseThemes(String json, ArrayList out) {
        // Unlike ThemeEachCategoryActivity, this keeps already-downloaded themes, never forces
        // prime, and requires "theme_preview" in every item. A null text adds nothing.
        if (json == null) {
            return;
        }
        try {
            JSONArray themes = new JSONObject(json).getJSONArray("themes");
            for (int i = 0; i < themes.length(); i++) {
                JSONObject theme = themes.getJSONObject(i);
                ThemeItem item = new ThemeItem();
                item.name = theme.optString("theme_name");
                item.packageName = "com.welrovan.theme." + item.name;
                item.themeDir = ThemeFileUtils.themeDir;
                item.themeId = theme.optInt("theme_id");
                item.likeCount = theme.optInt("theme_like");
                item.zipSize = theme.optDouble("zip_size");
                item.isPrime = theme.optInt("prime_tag") == 1;
                item.newHotTag = theme.optInt("new_hot_tag");
                item.zipUrl = Uri.encode(theme.optString("zip_url"), "-![.:/,%?&=]");
                item.downloadable = true;
                JSONArray previews = theme.getJSONArray("theme_preview");
                for (int j = 0; j < previews.length(); j++) {
                    item.previews.add(Uri.encode(previews.getString(j), "-![.:/,%?&=]"));
                }
                if (!item.previews.isEmpty()) {
                    item.previewUrl = (String) item.previews.get(0);
                }
                JSONArray categories = theme.getJSONArray("category_name");
                for (int j = 0; j < categories.length(); j++) {
                    item.categories.add(categories.getString(j));
                }
                if (!item.categories.isEmpty()) {
                    item.category = (String) item.categories.get(0);
                }
                // Positions follow out's current size, e.g. 0, 1, 2 for an empty list. A parse
                // error keeps the items already added and drops the rest.
                item.position = out.size();
                out.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void update() {
        // The toast appears only when the list is empty and there is no connection; the reload
        // runs either way.
        if (AnalyticsLogger.isEmpty(this.themes)) {
            boolean isNetworkAvailable = AnalyticsLogger.isConnected();
            if (!isNetworkAvailable) {
                ThemeFileUtils.makeToast(
                                this.activity,
                                Toast.LENGTH_SHORT,
                                "Network is not available, please check")
                        .show();
            }
        }
        loadLatestThemes();
        // The adapter is notified right after the reload is handed to CustomPrefsHelper.execute,
        // so it shows the list as it is at that moment.
        ThemeLatestAdapter themeLatestAdapter = this.adapter;
        if (themeLatestAdapter != null) {
            themeLatestAdapter.notifyDataSetChanged();
        }
    }
}
