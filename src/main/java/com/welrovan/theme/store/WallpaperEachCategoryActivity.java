/*
 * Shows the wallpapers of one category in a grid. The category name arrives as the wallpaper_data
 * extra. loadWallpapers parses the cached wallpaper JSON from ThemeFileUtils and keeps only items
 * of that category, and the same list object backs the WallpaperAdapter2. Tapping a cell opens the
 * cropper or the set screen with the cell's tag. A broadcast receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

import app.store.task.ThemeChangeReceiver;
import app.store.task.WallpaperAdapter2;

import model.WallpaperItem2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import launcher.launcher.note.R;

import themefile.ThemeFileUtils;

public class WallpaperEachCategoryActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public LinearLayout finishButton;
    public GridView photoGrid;
    public TextView titleText;
    public String wallpaperJson;
    public final Handler handler = new Handler();
    public ProgressDialog loadingDialog;
    /**
     * Raw list of WallpaperItem2 shared with the adapter, so it is cleared and refilled rather
     * than replaced.
     */
    public ArrayList wallpapers;
    public WallpaperAdapter2 adapter;
    public ThemeChangeReceiver wallpaperReceiver;
    public String categoryName;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Rebuilds the list for categoryName in place, so the adapter that holds it shows the new
     * list once notified. With no JSON the list stays empty.
     */
    public final void loadWallpapers() {
        // Reusing the existing list keeps the adapter's reference valid across reloads.
        if (wallpapers != null) {
            wallpapers.clear();
        } else {
            wallpapers = new ArrayList();
        }

        this.wallpaperJson = null;
        this.wallpaperJson = ThemeFileUtils.getWallpaperJson();
        // A null or empty JSON string skips parsing, leaving the list empty.
        if (wallpaperJson != null && wallpaperJson.length() != 0) {
            this.wallpapers.addAll(ThemeFileUtils.parseWallpapers(wallpaperJson));

            Iterator iterator = wallpapers.iterator();
            while (iterator.hasNext()) {
                WallpaperItem2 item = (WallpaperItem2) iterator.next();
                // Matching ignores case and trims only categoryName, not item.category. A name of
                // " Nature " keeps items with category "nature" but not " nature". categoryName
                // must be non-null here.
                if (!item.category.equalsIgnoreCase(categoryName.trim())) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called first so ThemeFileUtils is initialised before loadWallpapers reads from it.
        ThemeFileUtils.init();
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wallpaper_each_category_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorAccent));
        }

        ImageView titleIcon = (ImageView)this.findViewById(R.id.wallpaper_each_category_title_icon);
        this.finishButton = (LinearLayout)this.findViewById(R.id.finish_icon);
        this.titleText = (TextView)this.findViewById(R.id.wallpaper_each_category_title_text);
        this.photoGrid = (GridView)this.findViewById(R.id.photo_grid);
        // The same key carries a WallpaperItem2 for the cropper; here it must hold a String, or
        // the cast throws.
        this.categoryName = (String)this.getIntent().getSerializableExtra("wallpaper_data");
        this.titleText.setText(this.categoryName);
        this.loadWallpapers();
        this.photoGrid.setOnItemClickListener(this);
        this.finishButton.setOnClickListener(this);

        if (this.adapter != null) {
            this.adapter.clearItems();
        }

        adapter = new WallpaperAdapter2(this, wallpapers);
        this.photoGrid.setAdapter(this.adapter);
        wallpaperReceiver = new ThemeChangeReceiver(this, 0);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. onDestroy unregisters
        // the receiver, so the two calls must stay paired.
        ContextCompat.registerReceiver(this, this.wallpaperReceiver, new IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to super in every case except RESULT_OK with null data, which is dropped.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (data != null) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.finish_icon) {
            this.finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Clears both the list and the adapter's items. unregisterReceiver throws if the receiver
        // is not registered, so this relies on onCreate having completed.
        super.onDestroy();
        this.wallpapers.clear();
        this.adapter.clearItems();
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The static flag on WallpaperTabActivity picks the cropper or the set screen. The cell's
        // tag must be Serializable; it is sent under wallpaper_data, which the cropper reads as a
        // WallpaperItem2. Request code 1 is what onActivityResult receives.
        boolean useCropper = WallpaperTabActivity.isWinnerLauncher;
        Class targetClass;
        if (useCropper) {
            targetClass = WallpaperCropperActivity.class;
        } else {
            targetClass = WallpaperSetActivity.class;
        }

        intent.setClass(this, targetClass);
        intent.putExtra("wallpaper_data", (Serializable)view.getTag());
        this.startActivityForResult(intent, 1);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
