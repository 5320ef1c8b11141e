/*
 * Tab page listing installed theme and icon-pack apps. initThemeData queries several launcher
 * theme intents, and loadThemes merges the matches into items, skipping packages already present
 * and recording each package's position in indexMap. isApplied is computed at load time from
 * applyPackage, so setApply has to come before a load for the mark to be right. onCreate and
 * update turn items into a ThemeListAdapter2 or an empty layout, a click opens an apply/uninstall
 * dialog, and applyTheme posts the apply work behind a progress dialog.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.store.task.ApplyThemeRunnable;
import app.store.task.IconPackDeleteClickListener;
import app.store.task.ListDialogAdapter;
import app.store.task.ThemeListAdapter2;

import model.ThemeItem;

import analytics.AnalyticsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import launcher.launcher.note.R;

public class MineIconPackView extends TabView implements AdapterView.OnItemClickListener {

    public final Context context;
    public GridView gridView;
    /**
     * Raw list of ThemeItem in load order. Click positions index into it directly.
     */
    public ArrayList items;
    /**
     * Maps each package name to that item's position in items.
     */
    public HashMap indexMap;

    public String applyPackage;
    public ThemeListAdapter2 adapter;

    public ProgressDialog progressDialog;

    public MineIconPackView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.theme_list_view, this, true);
    }

    public MineIconPackView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.theme_list_view, this, true);
    }

    public MineIconPackView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.theme_list_view, this, true);
    }

    @Override
    public final void onCreate() {
        gridView = findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);

        indexMap = new HashMap();
        initThemeData();

        // A previous adapter is released: its inflater and context are nulled, each theme is
        // released, and its list is emptied before a new adapter is built.
        if (adapter != null) {
            adapter.inflater = null;
            adapter.context = null;
            List adapterItems = adapter.themes;
            for (ThemeItem themeItem : (List<ThemeItem>) adapterItems) {
                themeItem.release();
            }
            adapterItems.clear();
        }

        if (items.size() != 0) {
            adapter = new ThemeListAdapter2(context, items);
            gridView.setAdapter(adapter);
        } else {
            // With no items, the empty layout is added as an extra child of this view. update
            // later removes it by index when themes appear.
            LayoutInflater.from(context).inflate(R.layout.layout_theme_empty, this, true);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, AnalyticsLogger.getDialogTheme(context));
        ThemeItem themeItem = (ThemeItem) items.get(i);
        String packageName = themeItem.packageName;
        ListView listView = new ListView(context);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(context.getString(R.string.theme_apply));
        arrayList.add(context.getString(R.string.theme_uninstall));
        ListDialogAdapter listDialogAdapter = new ListDialogAdapter(context, arrayList);
        listView.setAdapter(listDialogAdapter);
        // Dialog rows follow list order, apply then uninstall. The listener receives the clicked
        // grid position and the package name to act on.
        builder.setItems((CharSequence[]) arrayList.toArray(new String[arrayList.size()]), new IconPackDeleteClickListener(this, i, packageName));
        builder.show();
        // show does not block, so this refresh runs while the dialog is still open.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void initThemeData() {
        Context context2 = context;
        // Both collections are emptied and refilled in place when they already exist, so the
        // objects keep their identity across reloads.
        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList();
        }
        if (indexMap != null) {
            indexMap.clear();
        } else {
            indexMap = new HashMap();
        }
        try {
            PackageManager packageManager = context2.getPackageManager();
            // Queries run in a fixed order. When a package matches several, the first query that
            // returns it decides its position.
            Intent intent = new Intent("com.gau.go.launcherex.theme");
            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
            loadThemes(packageManager, queryIntentActivities);
            Intent intent2 = new Intent("org.adw.launcher.THEMES");
            List<ResolveInfo> queryIntentActivities2 = packageManager.queryIntentActivities(intent2, 0);
            loadThemes(packageManager, queryIntentActivities2);

            Intent intent3 = new Intent("com.oplus.launcher.themes");
            List<ResolveInfo> queryIntentActivities3 = packageManager.queryIntentActivities(intent3, 0);
            loadThemes(packageManager, queryIntentActivities3);

            Intent intent4 = new Intent("android.intent.action.MAIN");
            intent4.addCategory("com.fede.launcher.THEME_ICONPACK");
            List<ResolveInfo> queryIntentActivities4 = packageManager.queryIntentActivities(intent4, 0);
            loadThemes(packageManager, queryIntentActivities4);

            Intent intent5 = new Intent("android.intent.action.MAIN");
            intent5.addCategory("com.anddoes.launcher.THEME");
            List<ResolveInfo> queryIntentActivities5 = packageManager.queryIntentActivities(intent5, 0);
            loadThemes(packageManager, queryIntentActivities5);

        } catch (OutOfMemoryError oOM) {
            AnalyticsLogger.logEvent(context2, "ThemeStore", "oom_initThemeData");
        } catch (Exception e) {
            AnalyticsLogger.logEvent(context2, "ThemeStore", "ex_initThemeData");
        }
    }

    public final void loadThemes(PackageManager packageManager, List<ResolveInfo> list) {
        int size = items.size();
        int i = 0;
        while (i < list.size()) {
            ResolveInfo resolveInfo = list.get(i);
            ThemeItem themeItem = new ThemeItem();
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            themeItem.packageName = activityInfo.packageName;
            themeItem.name = activityInfo.loadLabel(packageManager).toString();
            // A null applyPackage matches only a null package name, so nothing is marked applied
            // before setApply runs.
            themeItem.isApplied = TextUtils.equals(themeItem.packageName, this.applyPackage);
            // The position is the item's index in the list once it is added (duplicates are skipped).
            themeItem.position = items.size();
            // Duplicates are found by a linear scan on package name. For example, items [A] with
            // matches [B, A, C] adds B at position 1, skips A and adds C at position 2.
            boolean z = false;
            Iterator it = items.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (TextUtils.equals(((ThemeItem) it.next()).packageName, themeItem.packageName)) {
                    z = true;
                    break;
                }
            }
            if (!z) {
                items.add(themeItem);
                indexMap.put(themeItem.packageName, themeItem.position);
            }
            i++;
        }
    }

    @Override
    public final void onDestroy() {
        if (adapter != null) {
            adapter.inflater = null;
            adapter.context = null;
            List adapterItems = adapter.themes;
            for (ThemeItem themeItem : (List<ThemeItem>) adapterItems) {
                themeItem.release();
            }
            adapterItems.clear();
        }
        // items and indexMap are created by initThemeData, which onCreate calls, so this expects
        // onCreate to have run.
        items.clear();
        indexMap.clear();
    }

    @Override
    public final void update() {
        initThemeData();
        // An existing adapter is only notified. A new one is created only when the grid was empty
        // at onCreate and items now has entries.
        if (adapter != null) adapter.notifyDataSetChanged();
        else if (gridView != null && items.size() != 0) {
            if (getChildCount() > 1) removeViewAt(1); // the empty layout
            adapter = new ThemeListAdapter2(context, items);
            gridView.setAdapter(adapter);
        }
    }

    @Override
    public final void setApply(String applyPackage) {
        this.applyPackage = applyPackage;
        // A null argument becomes this app's package name. The mark reaches items only on the next
        // initThemeData.
        if (this.applyPackage == null) {
            this.applyPackage = context.getPackageName();
        }
    }

    public final void applyTheme(int pos) {
        // pos must be a valid index into items. An already applied theme returns without showing
        // the dialog.
        if (((ThemeItem) items.get(pos)).isApplied){
            return;
        }

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.applying_theme));
        progressDialog.show();
        // ApplyThemeRunnable gets this view and the position and runs on the UI thread about 100
        // ms later, after this method has returned and the dialog has been shown.
        postDelayed(new ApplyThemeRunnable(this, pos), 100L);
    }
}
