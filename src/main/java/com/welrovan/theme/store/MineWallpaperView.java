/*
 * Shows the user's saved wallpapers as a grid tab. Each constructor stores the hosting Activity,
 * creates the video service and inflates the layout. `onCreate` then registers a receiver for the
 * theme install/update broadcast, starts a background runnable and reads the wallpaper paths. It
 * turns those paths into typed items and wires the grid adapter and click listeners. `onDestroy`
 * undoes the registration, and `collectResolvedPackages` adds `ThemeItem` entries to `cachedItems`
 * for resolved activities whose package is not listed yet, so `cachedItems` must be assigned
 * before it runs.
 */
package com.welrovan.theme.store;

import app.launcher.ui.EventReceiver;
import app.core.ActionRunnable;
import app.store.task.WallpaperGridAdapter2;
import app.store.task.WallpaperItem2;
import app.store.task.WallpaperItemClickListener2;
import app.store.task.WallpaperLongClickListener2;
import model.ThemeItem;
import themefile.ThemeFileUtils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import com.welrovan.theme.store.livewallpaper.gardelia.GardeLiaService;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import launcher.launcher.note.R;

public class MineWallpaperView extends TabView {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Each constructor casts the supplied context, so building this view with a non-Activity
     * context throws `ClassCastException`.
     */
    public final Activity activity;
    public GridView photoGrid;
    public ArrayList wallpaperItems;
    public List wallpaperPaths;
    public String wallpaperPath;
    public WallpaperGridAdapter2 gridAdapter;
    public ColorDrawable placeholder;
    public BroadcastReceiver themeReceiver = new EventReceiver(this, 3);
    public final WallpaperItemClickListener2 itemClickListener = new WallpaperItemClickListener2(this);
    public final WallpaperLongClickListener2 itemLongClickListener = new WallpaperLongClickListener2(this);
    public ArrayList cachedItems;
    public GardeLiaService videoService;

    /**
     * Called at the end of every constructor, after `activity` is assigned, because the inflater
     * is obtained from `activity`.
     */
    public final void initView() {
        videoService = new GardeLiaService();
        // With attachToRoot set to true the inflated views become children of this view, which is
        // what lets `onCreate` find `photo_grid` with `findViewById`.
        LayoutInflater.from(activity).inflate(R.layout.mine_wallpaper_view, this, true);
    }

    public MineWallpaperView(Context context) {
        super(context);
        this.activity = (Activity) context;
        initView();
    }

    public MineWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
        initView();
    }

    public MineWallpaperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.activity = (Activity) context;
        initView();
    }

    /**
     * Produces one item per path, in input order, with the title set to the full path. For
     * example, "/d/type_video_wallpaperabc.png" gives fileName "type_video_wallpaperabc". Its
     * first match is "type_video_wallpaper", so packageName becomes that keyword and filePath
     * becomes "abc". An empty list returns an empty list.
     */
    public static ArrayList buildWallpaperItems(List list) {
        ArrayList<WallpaperItem2> items = new ArrayList<>();
        for (String path : (List<String>) list) {
            WallpaperItem2 wallpaperItem2 = new WallpaperItem2();
            wallpaperItem2.title = path;
            // `replace` removes every ".png" in the name, not only a trailing one.
            String fileName = new File(path).getName().replace(".png", "");
            // the first type keyword found in the path decides the wallpaper type
            String type = "type_water_ripple_wallpaper";
            if (!path.contains("type_water_ripple_wallpaper")) {
                type = "type_video_wallpaper";
                if (!path.contains("type_video_wallpaper")) {
                    type = "gradient";
                    if (!path.contains("gradient")) {
                        type = "bezier_clock";
                        if (!path.contains("bezier_clock")) {
                            type = "hypnotic_clock";
                            if (!path.contains("hypnotic_clock")) {
                                type = "space";
                                if (!path.contains("space")) {
                                    type = "particle";
                                    if (!path.contains("particle")) {
                                        type = "xperiaz01";
                                        if (!path.contains("xperiaz01")) {
                                            type = "xperiaz02";
                                            if (!path.contains("xperiaz02")) {
                                                type = "xperiaz03";
                                                if (!path.contains("xperiaz03")) {
                                                    // No keyword matched, so the type is "normal" and
                                                    // filePath is left unset. The `continue` skips the
                                                    // shared assignment below.
                                                    wallpaperItem2.packageName = "normal";
                                                    items.add(wallpaperItem2);
                                                    continue;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            wallpaperItem2.packageName = type;
            // filePath is the file name with every occurrence of the matched keyword removed, so a
            // name that is just the keyword yields an empty string.
            wallpaperItem2.filePath = fileName.replace(type, "");
            items.add(wallpaperItem2);
        }
        return items;
    }

    @Override
    public final void onCreate() {
        BroadcastReceiver broadcastReceiver = this.themeReceiver;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_theme_install_update");
        // `RECEIVER_NOT_EXPORTED` limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this.activity, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // The runnable is started before the paths are read, so it runs concurrently with the rest
        // of this method on its own thread.
        Thread loadThread = new Thread(new ActionRunnable(this, 5));
        loadThread.start();
        this.wallpaperPaths = ThemeFileUtils.getWallpaperPaths();
        this.wallpaperItems = buildWallpaperItems(this.wallpaperPaths);
        // The placeholder is a semi-transparent grey: alpha 0x55 on top of RGB 0x666666.
        this.placeholder = new ColorDrawable(Color.parseColor("#55666666"));
        photoGrid = (GridView) this.findViewById(R.id.photo_grid);
        WallpaperGridAdapter2 adapter = this.gridAdapter = new WallpaperGridAdapter2(this);
        photoGrid.setAdapter(adapter);
        photoGrid.setOnItemClickListener(this.itemClickListener);
        photoGrid.setOnItemLongClickListener(this.itemLongClickListener);
    }

    @Override
    public final void onDestroy() {
        BroadcastReceiver broadcastReceiver = this.themeReceiver;
        // Checking for null and clearing the field make a second `onDestroy` a no-op.
        // Unregistering the same receiver twice would throw `IllegalArgumentException`.
        if (broadcastReceiver != null) {
            this.activity.unregisterReceiver(broadcastReceiver);
            this.themeReceiver = null;
        }
    }

    /**
     * For each `ResolveInfo`, this does a linear search of `cachedItems` by package name using
     * `TextUtils.equals`, which also treats two nulls as equal. Items added earlier in the same
     * call are searched too, so duplicate packages within `list` are added only once.
     */
    public final void collectResolvedPackages(PackageManager packageManager, List list) {
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo resolveInfo = (ResolveInfo) list.get(i);
            String packageName = resolveInfo.activityInfo.packageName;
            boolean found = false;
            Iterator iterator = this.cachedItems.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(((ThemeItem) iterator.next()).packageName, packageName)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                continue;
            }
            ThemeItem themeItem = new ThemeItem();
            String label = resolveInfo.activityInfo.loadLabel(packageManager).toString();
            themeItem.name = label;
            themeItem.packageName = resolveInfo.activityInfo.packageName;
            // The preview path is built from the display label, e.g. label "Clock" gives
            // `wallpaperPath` + "Cache/Clock.jpg".
            themeItem.previewPath = ThemeFileUtils.wallpaperPath + "Cache/" + label + ".jpg";
            this.cachedItems.add(themeItem);
        }
    }
}
