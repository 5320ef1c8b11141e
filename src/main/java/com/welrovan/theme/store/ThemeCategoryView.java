/*
 * Builds the grid only when the owning activity forwards onCreate: an adapter, a column count from
 * an integer resource, and this view as the click listener. A tap starts the category screen and
 * passes the tapped cell's tag as the extra. update only asks the adapter to redraw its cells.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.Serializable;

import app.store.task.ThemeCategoryAdapter;

/**
 * The theme store's categories page (missing from the first commit, written for ThemeTabActivity): a grid of the
 * categories (ThemeCategoryAdapter); a tap opens that category's themes (ThemeEachCategoryActivity, "wallpaper_data").
 */
public class ThemeCategoryView extends TabView implements AdapterView.OnItemClickListener {
    public GridView gridView;
    public ThemeCategoryAdapter adapter;

    public ThemeCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onCreate() {
        adapter = new ThemeCategoryAdapter(getContext());
        gridView = new GridView(getContext());
        gridView.setNumColumns(getResources().getInteger(launcher.launcher.note.R.integer.theme_grid_columns_latest));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        addView(gridView);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The context is cast to Activity to start the screen, so this page must sit in an
        // Activity's view tree.
        Intent intent = new Intent(getContext(), ThemeEachCategoryActivity.class);
        // The tapped cell's tag is passed on as it stands: a null tag goes through as a null
        // extra, and a tag that is not Serializable throws ClassCastException here.
        intent.putExtra("wallpaper_data", (Serializable) view.getTag());
        ((Activity) getContext()).startActivity(intent);
    }

    @Override
    public final void update() {
        // The adapter is null until onCreate has run, so an earlier update does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
