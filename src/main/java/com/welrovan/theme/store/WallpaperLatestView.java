/*
 * Tab view that lists wallpapers flagged latest in a two-column grid. buildWallpaperList refills
 * one shared list from the cached JSON and drops non-latest items. It may also move a shuffled set
 * of items whose tags match KKStoreTabHostActivity.storagePath to the front. onCreate must run
 * first to find the RecyclerView. onStart then builds the list and a new adapter once while
 * needsRefresh is set, whereas update rebuilds both on every call.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.store.task.ItemSpacingDecoration;
import app.store.task.WallpaperAdapter;

import model.WallpaperItem2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import launcher.launcher.note.R;

import themefile.ThemeFileUtils;

public class WallpaperLatestView extends TabView implements AdapterView.OnItemClickListener {

    public final ArrayList wallpapers;
    /**
     * True from construction so the first onStart loads; cleared after that load and in onDestroy.
     */
    public boolean needsRefresh;
    public RecyclerView recyclerView;
    public final Activity activity;
    public WallpaperAdapter adapter;

    public WallpaperLatestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WallpaperLatestView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        needsRefresh = true;
        wallpapers = new ArrayList();
        // The context must be an Activity, or this cast throws.
        activity = (Activity) context;
        LayoutInflater.from(activity).inflate(R.layout.wallpaper_latest_view_list, this, true);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
    }

    /**
     * Creates a new adapter over the same list on each call; recyclerView must already be set by
     * onCreate.
     */
    public final void setupRecyclerView() {
        adapter = new WallpaperAdapter(activity, wallpapers);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    public final void buildWallpaperList() {
        // 清空现有的壁纸列表
        wallpapers.clear();

        // 从ThemeFileUtils获取壁纸数据字符串
        String jsonString = ThemeFileUtils.getWallpaperJson();
        if (!TextUtils.isEmpty(jsonString)) {
            // 解析字符串并将结果添加到wallpapers列表
            wallpapers.addAll(ThemeFileUtils.parseWallpapers(jsonString));
        }

        // One pass removes every non-latest item. When storagePath is non-empty it also collects
        // latest items with a tag that contains it, ignoring case, so tag "Win11 Dark" matches
        // storagePath "win11". The break adds an item once even if several tags match.
        Iterator wallpaperIt = wallpapers.iterator();
        List filteredWallpapers = new ArrayList();
        while (wallpaperIt.hasNext()) {
            WallpaperItem2 wallpaper = (WallpaperItem2) wallpaperIt.next();
            // 移除不需要的壁纸
            if (!wallpaper.latest) {
                wallpaperIt.remove();
                continue;
            }
            // Check if the wallpaper contains the desired tag
            if (!TextUtils.isEmpty(KKStoreTabHostActivity.storagePath)) {
                for (String tag : wallpaper.tags) {
                    if (tag.toLowerCase().contains(KKStoreTabHostActivity.storagePath.toLowerCase())) {
                        filteredWallpapers.add(wallpaper);
                        break;
                    }
                }
            }
        }

        // Check if filteredWallpapers size is more than 4
        if (filteredWallpapers.size() > 4) {
            Collections.shuffle(filteredWallpapers);

            // Get the first 4 wallpapers
            if (!TextUtils.equals("win11", KKStoreTabHostActivity.storagePath)) {
                filteredWallpapers = filteredWallpapers.subList(0, 4);
            }

            // Create a list to hold the keys of the picked wallpapers
            ArrayList<String> topWallpapersKeys = new ArrayList<>();
            for (int i = 0; i < filteredWallpapers.size(); i++) {
                WallpaperItem2 wallpaper = (WallpaperItem2) filteredWallpapers.get(i);
                topWallpapersKeys.add(wallpaper.id);
            }

            // Remove the picked ones from the original wallpapers list
            for (int i = wallpapers.size() - 1; i >= 0; i--) {
                WallpaperItem2 wallpaper = (WallpaperItem2) wallpapers.get(i);
                if (topWallpapersKeys.contains(wallpaper.id)) {
                    wallpapers.remove(i);
                }
            }

            // Add the picked ones back to the start of the wallpapers list
            wallpapers.addAll(0, filteredWallpapers);
        }
    }

    @Override
    public final void onCreate() {
        recyclerView = (RecyclerView) findViewById(R.id.wallpaper_item_rv);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
    }

    @Override
    public final void onDestroy() {
        // Keeps a later onStart from rebuilding after the list is cleared.
        needsRefresh = false;
        wallpapers.clear();
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Only views at even positions (0, 2, 4, ...) are disabled; odd ones are left as they are.
        if (i % 2 == 0) {
            view.setClickable(false);
            view.setEnabled(false);
        }
    }

    @Override
    public final void onStart() {

        if (needsRefresh) {
            buildWallpaperList();
            setupRecyclerView();
            needsRefresh = false;
        }
    }

    @Override
    public final void update() {
        //update wallpapers data
        buildWallpaperList();
        // setup recyclerview
        setupRecyclerView();
        //update ui.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
