/*
 * Deprecated tab that shows local wallpapers in a grid. onCreate registers a non-exported receiver
 * for theme install updates and starts a background thread running UiTaskRunnable. It also loads
 * wallpaper paths from ThemeFileUtils and wires a WallpaperGridAdapter with click and long-click
 * listeners. collectResolvedPackages merges package query results into items without duplicates.
 * onActivityResult forwards a picked image Uri to WallpaperSetActivity, and onDestroy unregisters
 * the receiver.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import app.core.UiTaskRunnable;

import com.weather.widget.ThemeBroadcastReceiver;

import app.store.task.WallpaperGridAdapter;
import app.store.task.WallpaperItemClickListener;
import app.store.task.WallpaperLongClickListener;

import model.ThemeItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import launcher.launcher.note.R;

import themefile.ThemeFileUtils;

@Deprecated
public class WallpaperLocalView extends TabView {

    public WallpaperGridAdapter localAdapter;
    public GridView photoGrid;
    public final Activity activity;
    public List wallpaperList;
    public ColorDrawable defaultDrawable;
    /**
     * Created with the view, registered in onCreate and nulled in onDestroy, so a second onDestroy
     * skips unregistering.
     */
    public BroadcastReceiver installReceiver = new ThemeBroadcastReceiver(this, 5);

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        LayoutInflater.from(activity).inflate(R.layout.play_wallpaper_online_view, this, true);
    }

    public WallpaperLocalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (Activity) context;
        LayoutInflater.from(activity).inflate(R.layout.play_wallpaper_online_view, this, true);
    }

    public ArrayList items;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Adds a ThemeItem for each resolved package not yet in items, matched by package
     * name. A package listed twice is added once, because the second pass finds the item added by
     * the first. For example, the label "Ocean" gives the preview path basePath +
     * "Cache/Ocean.jpg". items must be non-null.
     */
    public final void collectResolvedPackages(PackageManager packageManager, List resolveInfoList) {
        // Each resolved entry is checked against the current items, including ones added earlier
        // in this loop.
        for (int index = 0; index < resolveInfoList.size(); ++index) {
            ResolveInfo resolveInfo = (ResolveInfo) resolveInfoList.get(index);
            String packageName = resolveInfo.activityInfo.packageName;
            Iterator listIterator = this.items.iterator();
            boolean matchFound = false;

            // Scans items until one has the same package name, and TextUtils.equals treats two
            // nulls as equal. matchFound stays false when the scan runs out.
            while (true) {
                if (listIterator.hasNext()) {
                    if (!TextUtils.equals(((ThemeItem) listIterator.next()).packageName, packageName))
                        continue;
                    matchFound = true;
                }
                break;
            }

            if (!matchFound) {
                ThemeItem item = new ThemeItem();
                item.name = resolveInfo.activityInfo.loadLabel(packageManager).toString();
                item.packageName = resolveInfo.activityInfo.packageName;
                // The preview path is built from the label, so two packages with the same label
                // share one path.
                item.previewPath = ThemeFileUtils.basePath + "Cache/" + item.name + ".jpg";
                this.items.add(item);
            }
        }
    }

    @Override
    public final void onCreate() {
        ContextCompat.registerReceiver(activity, installReceiver, new IntentFilter("action_theme_install_update"), Context.RECEIVER_NOT_EXPORTED);
        // UiTaskRunnable runs on its own thread, while wallpaperList below is loaded on the
        // calling thread.
        new Thread(new UiTaskRunnable(this, 4)).start();
        wallpaperList = ThemeFileUtils.getWallpaperPaths();
        // Color.parseColor reads #AARRGGBB, giving a grey with alpha 0x55.
        defaultDrawable = new ColorDrawable(Color.parseColor("#55666666"));
        photoGrid = (GridView) findViewById(R.id.photo_grid);
        localAdapter = new WallpaperGridAdapter(this);
        photoGrid.setAdapter(localAdapter);
        // Both listener fields are initialised before any constructor body runs, so they are
        // non-null here.
        photoGrid.setOnItemClickListener(itemClickListener);
        photoGrid.setOnItemLongClickListener(itemLongClickListener);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        Activity activity;
        Intent intent2;
        // Only request code 1 with RESULT_OK and a non-null intent is handled; anything else is
        // ignored.
        if (i != 1 || i2 != Activity.RESULT_OK || intent == null) {
            return;
        }
        Uri data = intent.getData();
        // A single picked Uri is forwarded. It is launched from the host activity, so the result
        // returns to that activity.
        if (data != null) {
            activity = this.activity;
            intent2 = new Intent(activity, WallpaperSetActivity.class);
            intent2.setData(intent.getData());
            activity.startActivityForResult(intent2, 1);
            return;
        }
        // With no data but clip data, the Uri is cut out of ClipData.toString() by removing a
        // fixed prefix and suffix. Text of the form prefix + "<uri>} }" leaves only the uri.
        if (intent.getData() == null && intent.getClipData() != null) {
            intent2 = new Intent(this.activity, WallpaperSetActivity.class);
            intent2.setData(Uri.parse(intent.getClipData().toString().replace("ClipData { image/* text/uri-list \"data\" {U:", "").replace("} }", "")));
            this.activity.startActivityForResult(intent2, 1);
        }
    }

    @Override
    public final void onDestroy() {
        if (installReceiver != null) {
            activity.unregisterReceiver(installReceiver);
            installReceiver = null;
        }
    }

    /**
     * Built with this view at construction; onCreate attaches both to the grid.
     */
    public final WallpaperItemClickListener itemClickListener = new WallpaperItemClickListener(this);
    public final WallpaperLongClickListener itemLongClickListener = new WallpaperLongClickListener(this);
}
