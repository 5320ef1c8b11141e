/*
 * Shows a grid of the launcher's built-in themes followed by downloaded themes found on disk,
 * marks the applied one, and handles switching and deleting themes. On its first onStart, the view
 * puts the built-in entries from initInternalTheme into mThemeDataList and runs loadThemes through
 * BackgroundTaskRunner. loadThemes parses the theme config JSON, keeps only entries whose folder
 * exists, sorts them and posts back to replace the list. The adapter holds mThemeDataList itself,
 * so every change is made in place and followed by refreshAdapter. handlePackageChanged moves the
 * applied mark when the applied theme is removed, then uninstalls the package or deletes its
 * files. setApply is expected before onStart, and onCreate before onStart and onDestroy, which
 * both use the adapter.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.helper.CommonUtils;


import app.store.task.ThemeGridAdapter;

import app.util3.MultiComparator;
import com.welrovan.theme.store.config.ThemeConfigService;

import model.ThemeItem;

import analytics.AnalyticsLogger;
import task.BackgroundTaskRunner;

import themefile.ThemeFileUtils;

import util.ThemeUtils;
import tools.PackageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import launcher.launcher.note.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MineThemeView extends TabView {

    final Context mContext;
    public GridView mThemeGridvView;
    private ProgressDialog mApplyThemeProgressDialog;
    /**
     * Package name of the applied theme; setApply puts the host package name here when given null.
     */
    public String mApplyThemePkg;
    private ThemeGridAdapter mMineThemeAdapter;
    private MineThemeReceiver mBroadcastReceiver;

    // 默认主题
    private final ArrayList mInternalThemes = new ArrayList();

    /**
     * The same list object is handed to the adapter in onCreate, so it is cleared and refilled,
     * never replaced.
     */
    public final ArrayList mThemeDataList = new ArrayList();
    /**
     * Maps a built-in package name to its index in the list; handlePackageChanged uses it to find
     * and clear the old applied entry.
     */
    public final HashMap<String, Integer> mApplyMap = new HashMap<>();

    /**
     * Guards the one-time load in onStart; onDestroy sets it false so a later onStart does not
     * refill cleared state.
     */
    private boolean isFirstShow = true;
    /**
     * While true, needApplyWallpaper never sets a wallpaper.
     */
    private boolean wallpaperLock = false;

    public MineThemeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.mine_theme_view, this, true);
    }

    /**
     * Static so it can run off the UI thread. It builds its result in a local list and touches the
     * view's list only inside the posted runnable.
     */
    public static void loadThemes(MineThemeView view) {
        ArrayList arrayList = new ArrayList();
        JSONObject jSONObject = null;
        try {
            // If the config does not parse, jSONObject stays null and nothing is loaded, so the
            // list keeps the built-in entries.
            jSONObject = new JSONObject(ThemeConfigService.getTempConfig());
        } catch (Exception e) {
        }
        if (jSONObject != null) {
            try {
                // Entries under "layer_themes" are handled like those under "themes" below, except
                // for the cover choice.
                JSONArray layerThemes = jSONObject.optJSONArray("layer_themes");
                if (layerThemes != null && layerThemes.length() > 0) {
                    for (int i = 0; i < layerThemes.length(); i++) {
                        JSONObject layerTheme = layerThemes.optJSONObject(i);
                        ThemeItem themeItem = new ThemeItem();
                        themeItem.name = layerTheme.optString("theme_name");
                        themeItem.themeDir = ThemeFileUtils.themeDir;
                        themeItem.themeId = layerTheme.optInt("theme_id");
                        themeItem.likeCount = layerTheme.optInt("theme_like");
                        themeItem.previews.clear();
                        JSONArray previews = layerTheme.optJSONArray("theme_preview");
                        if (previews != null) {
                            for (int i2 = 0; i2 < previews.length(); i2++) {
                                // Uri.encode keeps the listed URL punctuation but escapes other
                                // characters, so "a b.jpg" becomes "a%20b.jpg".
                                themeItem.previews.add(Uri.encode(previews.getString(i2), "-![.:/,%?&=]"));
                            }
                        }
                        themeItem.previews.size();
                        if (themeItem.previews != null) {
                            // With more than two previews the second becomes the cover, otherwise
                            // the first. An entry with no previews gets no cover.
                            if (themeItem.previews.size() > 2) {
                                themeItem.previewUrl = (String) themeItem.previews.get(1);
                            } else if (themeItem.previews.size() > 0) {
                                themeItem.previewUrl = (String) themeItem.previews.get(0);
                            }
                        }
                        themeItem.categories.clear();
                        JSONArray categories = layerTheme.optJSONArray("category_name");
                        if (categories != null) {
                            for (int i3 = 0; i3 < categories.length(); i3++) {
                                themeItem.categories.add(categories.optString(i3));
                            }
                        }
                        if (themeItem.categories != null && themeItem.categories.size() > 0) {
                            themeItem.category = (String) themeItem.categories.get(0);
                        }
                        themeItem.zipUrl = Uri.encode(layerTheme.optString("zip_url"), "-![.:/,%?&=]");
                        // Marked installed because an entry is only kept if its folder is found on
                        // disk below.
                        themeItem.installed = true;
                        // The prefix "com.welrovan.theme." is 19 characters, so substring(19)
                        // gives back the theme name used as folder name:
                        // "com.welrovan.theme.Ocean" gives "Ocean".
                        themeItem.packageName = "com.welrovan.theme." + themeItem.name;
                        themeItem.isApplied = view.checkIsApply(themeItem.packageName);
                        // The folder is looked up first in ThemeFileUtils.themeDir and then in the
                        // external ".ThemePlay" folder; the folder's modification time is stored
                        // on the entry, and an entry found in neither place is dropped.
                        File file = new File(themeItem.themeDir + themeItem.packageName.substring(19));
                        if (file.exists()) {
                            themeItem.lastModified = file.lastModified();
                            arrayList.add(themeItem);
                        } else {
                            try {
                                // themeDir is rewritten to the external path, so a later delete in
                                // handlePackageChanged looks in the folder that was actually
                                // found.
                                themeItem.themeDir = "" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ThemePlay/";
                                File file2 = new File(themeItem.themeDir + themeItem.packageName.substring(19));
                                if (file2.exists()) {
                                    themeItem.lastModified = file2.lastModified();
                                    arrayList.add(themeItem);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                JSONArray themes = jSONObject.optJSONArray("themes");
                // Here the cover is the first preview when there is one.
                for (int i4 = 0; i4 < themes.length(); i4++) {
                    JSONObject theme = themes.optJSONObject(i4);
                    ThemeItem themeItem2 = new ThemeItem();
                    themeItem2.name = theme.optString("theme_name");
                    themeItem2.themeDir = ThemeFileUtils.themeDir;
                    themeItem2.themeId = theme.optInt("theme_id");
                    themeItem2.likeCount = theme.optInt("theme_like");
                    themeItem2.previews.clear();
                    JSONArray themePreviews = theme.optJSONArray("theme_preview");
                    if (themePreviews != null) {
                        for (int i5 = 0; i5 < themePreviews.length(); i5++) {
                            themeItem2.previews.add(Uri.encode(themePreviews.getString(i5), "-![.:/,%?&=]"));
                        }
                    }
                    if (themeItem2.previews != null && !themeItem2.previews.isEmpty()) {
                        themeItem2.previewUrl = (String) themeItem2.previews.get(0);
                    }
                    themeItem2.categories.clear();
                    JSONArray themeCategories = theme.optJSONArray("category_name");
                    if (themeCategories != null) {
                        for (int i6 = 0; i6 < themeCategories.length(); i6++) {
                            themeItem2.categories.add(themeCategories.optString(i6));
                        }
                    }
                    if (AnalyticsLogger.isNotEmpty(themeItem2.categories)) {
                        themeItem2.category = (String) themeItem2.categories.get(0);
                    }
                    themeItem2.zipUrl = Uri.encode(theme.optString("zip_url"), "-![.:/,%?&=]");
                    themeItem2.installed = true;
                    themeItem2.packageName = "com.welrovan.theme." + themeItem2.name;
                    themeItem2.isApplied = view.checkIsApply(themeItem2.packageName);
                    File file3 = new File(themeItem2.themeDir + themeItem2.packageName.substring(19));
                    if (file3.exists()) {
                        themeItem2.lastModified = file3.lastModified();
                        arrayList.add(themeItem2);
                    } else {
                        try {
                            themeItem2.themeDir = "" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ThemePlay/";
                            File file4 = new File(themeItem2.themeDir + themeItem2.packageName.substring(19));
                            if (file4.exists()) {
                                themeItem2.lastModified = file4.lastModified();
                                arrayList.add(themeItem2);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                // If parsing throws partway, the entries gathered so far are still published,
                // unsorted.
                Collections.sort(arrayList, new MultiComparator(1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty result leaves the list as it is, so the built-in entries already shown stay.
        if (AnalyticsLogger.isNotEmpty(arrayList)) {
            // The list is rebuilt under its lock as built-ins followed by downloads. The work is
            // posted so it runs on the view's UI thread.
            view.post(() -> {
                synchronized (view.mThemeDataList) {
                    view.mThemeDataList.clear();
                    view.mThemeDataList.addAll(view.mInternalThemes);
                    view.mThemeDataList.addAll(arrayList);
                    view.refreshAdapter();
                }
            });
        }
    }

    public static ThemeGridAdapter getAdapter(MineThemeView mineThemeView) {
        return mineThemeView.mMineThemeAdapter;
    }

    /**
     * position is the index in mThemeDataList of the theme being removed, and appName is its
     * folder name under that entry's themeDir.
     */
    public static void handlePackageChanged(MineThemeView mineThemeView, String packageName, int position, String appName) {
        boolean hasThemes;
        Context context = mineThemeView.mContext;
        ArrayList arrayList = mineThemeView.mThemeDataList;
        if (TextUtils.equals(mineThemeView.mApplyThemePkg, packageName)) {
            // Applies only when the removed package is the applied one. A list of 4 gives 3 >= 1,
            // so the entry at index 1, the second built-in, becomes the fallback.
            hasThemes = arrayList.size() + -1 >= 1;
            ThemeItem item;

            if (hasThemes) {
                item = (ThemeItem) arrayList.get(1);
                // If the fallback is already marked applied, no switch happens and only the
                // removal below runs.
                if (!item.isApplied) {
                    mineThemeView.mApplyThemeProgressDialog = new ProgressDialog(context);
                    mineThemeView.mApplyThemeProgressDialog.setMessage(context.getString(R.string.applying_theme));
                    mineThemeView.mApplyThemeProgressDialog.show();
                    if (item.installed) {
                        int intValue;
                        HashMap map = mineThemeView.mApplyMap;
                        // The old applied entry's index comes from mApplyMap and defaults to 1
                        // when the package is not a built-in; for example "com.oro.launcher.o"
                        // maps to 0, so entry 0 is unmarked.
                        if (map.get(mineThemeView.mApplyThemePkg) == null) {
                            intValue = 1;
                        } else {
                            intValue = ((Integer) map.get(mineThemeView.mApplyThemePkg)).intValue();
                        }

                        ((ThemeItem) arrayList.get(intValue)).isApplied = false;
                        mineThemeView.mApplyThemePkg = item.packageName;
                        item.isApplied = true;
                        String formatString = item.name;
                        // The action name is prefixed with the host package and the intent is
                        // limited to this app; this view's own receiver is also registered for
                        // this action in onCreate.
                        Intent intent = new Intent(context.getPackageName() + ".ACTION_APPLY_THEME");
                        intent.putExtra("EXTRA_THEME_FILE_NAME", formatString);
                        intent.putExtra("EXTRA_THEME_PKG", item.packageName);
                        intent.putExtra("EXTRA_THEME_NAME", item.name);
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);
                        String filePath = CommonUtils.appendThreeToBuilder(new StringBuilder(), ThemeFileUtils.themeDir, item.name.replace(" ", "").trim(), "/wallpaper.jpg");
                        if (ThemeFileUtils.fileExists(filePath)) {
                            // The wallpaper is loaded on the thread pool when found; when no
                            // wallpaper file exists in either folder, onApplyFinished runs at once
                            // and closes the dialog.
                            new WallpaperLoadTask(mineThemeView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                    new String[]{filePath});
                        } else {
                            try {
                                // For the name "Blue Sky" the path is the external folder plus
                                // ".ThemePlay/BlueSky/wallpaper.jpg".
                                String path = Environment.getExternalStorageDirectory().getPath() + "/.ThemePlay/" + item.name.replace(" ", "").trim() + "/wallpaper" +
                                        ".jpg";
                                if (ThemeFileUtils.fileExists(path)) {
                                    new WallpaperLoadTask(mineThemeView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{path});
                                } else {
                                    mineThemeView.onApplyFinished();
                                }
                            } catch (Exception e) {
                                mineThemeView.onApplyFinished();
                            }
                        }
                    } else {
                        // For an entry not marked installed, the work is handed to
                        // DelayedApplyRunnable after 100 ms, with the dialog still showing.
                        mineThemeView.postDelayed(new DelayedApplyRunnable(mineThemeView), 100L);
                    }
                }
            }
        }
        try {
            // Flag 1 is PackageManager.GET_ACTIVITIES. If the lookup succeeds, the theme is a real
            // package and is uninstalled; if it throws, the theme is treated as downloaded files.
            context.getPackageManager().getPackageInfo(packageName, 1);
        } catch (Exception ignored) {
            // Not an installed package: remove the downloaded theme files instead
            String str = ((ThemeItem) arrayList.get(position)).packageName;
            // Built-in package names, and names no longer than the 19-character prefix such as
            // "com.welrovan.theme." itself, are never deleted.
            if (!TextUtils.equals("com.oro.launcher.Native", str)
                    && !TextUtils.equals("com.oro.launcher.o", str)
                    && !TextUtils.equals("com.oro.launcher.o.round", str)
                    && !TextUtils.equals("com.oro.launcher.o.teardrop", str)
                    && !TextUtils.equals("com.oro.launcher.o.s8", str)
                    && !TextUtils.equals("com.oro.launcher.o.s8_no_unity", str)
                    && !TextUtils.equals("com.oro.launcher.o.ios", str)
                    && !TextUtils.equals("com.oro.launcher.o.square", str)
                    && !TextUtils.equals("com.oro.launcher.color_theme", str)
                    && str.length() > 19) {
                File file = new File(((ThemeItem) arrayList.get(position)).themeDir + appName);
                // Spaces in the zip name are written as %20, so "Blue Sky" gives "Blue%20Sky.zip";
                // the zip is deleted only when the folder exists.
                File file2 = new File(((ThemeItem) arrayList.get(position)).themeDir + appName.replace(" ", "%20") + ".zip");
                if (file.exists()) {
                    ThemeFileUtils.deleteFolder(file.getPath());
                    ThemeFileUtils.deleteFile(file2.getPath());
                    // The list is reloaded, and the uninstall broadcast reaches the receiver
                    // MineTabActivity registered for that action.
                    mineThemeView.update();
                    Intent intent2 = new Intent();
                    intent2.setAction("com.welrovan.themeaction_uninstalled_theme");
                    intent2.setPackage(context.getPackageName());
                    context.sendBroadcast(intent2);
                }
            }
            return;
        }
        PackageUtils.uninstallPackage(context, packageName);
    }

    public static void setWallpaperLock(MineThemeView mineThemeView, boolean wallpaperLock) {
        mineThemeView.wallpaperLock = wallpaperLock;
    }

    public boolean checkIsApply(String themePackage) {
        // An exact, null-tolerant match against the applied package.
        return TextUtils.equals(themePackage, this.mApplyThemePkg);
    }

    public final void onApplyFinished() {
        // The toast shows only when an apply dialog was created; refreshing the grid happens
        // either way.
        ProgressDialog progressDialog = mApplyThemeProgressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
            ThemeFileUtils.makeToast(mContext, Toast.LENGTH_SHORT, "Theme applied, go back to desktop to use").show();
        }
        refreshAdapter();
    }

    public final void refreshAdapter() {
        BaseAdapter baseAdapter = mMineThemeAdapter;
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds three built-in entries at positions 0 to 2 and records each index in mApplyMap. In
     * host "launcher.launcher.note" they are s8, s8_no_unity and Native; in any other host except
     * the one named beside it, they are o, round and Native.
     */
    public ArrayList initInternalTheme() {
        ArrayList items = new ArrayList();
        Context context = mContext;
        ThemeItem themeItem;
        String packageName;
        if (TextUtils.equals("com.welrovan.s20.galaxys.launcher", context.getPackageName()) || TextUtils.equals("launcher.launcher.note", context.getPackageName())) {
            themeItem = new ThemeItem();
            themeItem.name = context.getString(R.string.android_o_s8_unity_theme);
            themeItem.packageName = "com.oro.launcher.o.s8";
            themeItem.isApplied = this.checkIsApply(themeItem.packageName);
            themeItem.installed = true;
            themeItem.position = items.size();
            this.mApplyMap.put(themeItem.packageName, items.size());
            themeItem.from = 0;
            items.add(themeItem);
            themeItem = new ThemeItem();
            themeItem.name = context.getString(R.string.android_o_s8_theme);
            packageName = "com.oro.launcher.o.s8_no_unity";
        } else {
            themeItem = new ThemeItem();
            themeItem.name = context.getString(R.string.android_o_theme);
            themeItem.packageName = "com.oro.launcher.o";
            themeItem.isApplied = this.checkIsApply(themeItem.packageName);
            themeItem.installed = true;
            themeItem.position = items.size();
            this.mApplyMap.put(themeItem.packageName, items.size());
            themeItem.from = 0;
            items.add(themeItem);
            themeItem = new ThemeItem();
            themeItem.name = context.getString(R.string.android_o_round_theme);
            packageName = "com.oro.launcher.o.round";
        }
        // Finishes the second entry, whose name and package were chosen in the branch above.
        themeItem.packageName = packageName;
        themeItem.isApplied = this.checkIsApply(themeItem.packageName);
        themeItem.installed = true;
        themeItem.position = items.size();
        this.mApplyMap.put(themeItem.packageName, items.size());
        themeItem.from = 0;
        items.add(themeItem);
        themeItem = new ThemeItem();
        themeItem.name = context.getString(R.string.native_theme);
        themeItem.packageName = "com.oro.launcher.Native";
        themeItem.isApplied = this.checkIsApply(themeItem.packageName);
        themeItem.installed = true;
        themeItem.position = items.size();
        this.mApplyMap.put(themeItem.packageName, items.size());
        themeItem.from = 0;
        items.add(themeItem);
        return items;
    }

    @Override
    public final void onCreate() {
        mThemeGridvView = (GridView) findViewById(R.id.grid_view);
        mMineThemeAdapter = new ThemeGridAdapter(mContext, mThemeDataList);
        mThemeGridvView.setAdapter(mMineThemeAdapter);
        mBroadcastReceiver = new MineThemeReceiver(this);
        try {
            IntentFilter intentFilter = new IntentFilter("uninstall_theme");
            intentFilter.addAction(mContext.getPackageName() + ".ACTION_APPLY_THEME");
            // The receiver listens for "uninstall_theme" and for the host's apply action; a
            // registration failure is only printed.
            ContextCompat.registerReceiver(mContext, mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        isFirstShow = false;
        ThemeGridAdapter adapter = mMineThemeAdapter;
        // Releases the adapter's references and each item's resources; the adapter cannot be used
        // after this, and onCreate must have run or this throws.
        adapter.inflater = null;
        adapter.context = null;
        for (ThemeItem item : (List<ThemeItem>) adapter.themes) {
            item.release();
        }
        adapter.themes.clear();
        adapter.themes = null;
        mThemeDataList.clear();
        mApplyMap.clear();
        try {
            mContext.unregisterReceiver(mBroadcastReceiver);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void setApply(String str) {
        mApplyThemePkg = str;
        if (str == null) {
            // With null, checkIsApply compares entries against the host package name.
            mApplyThemePkg = mContext.getPackageName();
        }
    }

    @Override
    public final void onStart() {
        if (isFirstShow) {
            // The map is cleared so that initInternalTheme records fresh indices 0 to 2.
            mApplyMap.clear();
            mInternalThemes.addAll(initInternalTheme());
            mThemeDataList.addAll(mInternalThemes);
            mMineThemeAdapter.notifyDataSetChanged();
            BackgroundTaskRunner.execute(() -> loadThemes(this));
            isFirstShow = false;
        }
    }

    public final boolean needApplyWallpaper(String themePackage) {
        Context context = mContext;
        try {
            // The theme package's string "theme_wallpaper" names a drawable in the same package;
            // for example the value "bg_ocean" leads to drawable bg_ocean. getIdentifier gives 0
            // when a name is missing.
            Resources res = context.createPackageContext(themePackage, Context.CONTEXT_IGNORE_SECURITY).getResources();
            int index = res.getIdentifier("theme_wallpaper", "string", themePackage);
            if (index > 0) {
                int wallpaperId = res.getIdentifier(res.getString(index), "drawable", themePackage);
                // Returns true only when the wallpaper was actually set; a missing package throws
                // and ends in false.
                if (wallpaperId > 0 && !wallpaperLock) {
                    v4.ThemeUtils.setWallpaperFromResource(context, res, wallpaperId);
                    return true;
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    @Override
    public final void update() {
        // The built-in entries are shown again right away while the downloads reload. Built-in
        // entries are not rebuilt here, so their applied flags stay as last set.
        mThemeDataList.clear();
        mThemeDataList.addAll(mInternalThemes);
        refreshAdapter();
        BackgroundTaskRunner.execute(() -> loadThemes(this));
    }
}
