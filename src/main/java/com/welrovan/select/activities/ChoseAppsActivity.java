/*
 * Lists the launchable apps for choosing and hands the choice back to the caller. start packs the
 * chosen activities, a package filter, a title and a cap into the intent. onCreate unpacks them
 * into selectedApps and maxSelect, loads and sorts allApps, records the first row of each letter
 * in letterIndex, and wires up the list, the letter ruler and the two buttons. selectedApps is
 * shared by the list's adapter, which is given this activity, and by the OK button, which turns it
 * back into both result extras.
 */
package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.UserKey;
import app.launcher.ui.ActionClickListener;

import appinfo.AppEntry;
import apps.PinyinHelper;

import com.liblauncher.compat.ComponentKey;
import com.welrovan.select.view.RulerView;
import com.welrovan.sidebar.AppListComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;

import launcher.launcher.note.R;
import launcher.select.AppListAdapter;
import launcher.select.AppListScrollListener;

/**
 * The app picker of the settings, the side bar's favourites and the free-style widget: the
 * launchable apps by title with a check box each and their first letters down the side, at most
 * maxSelect chosen. OK returns the chosen activities ("extra_selected", and "intent_key_apps" as
 * "package/class;" each), Cancel nothing.
 */
public class ChoseAppsActivity extends AppCompatActivity {
    public ArrayList<AppEntry> allApps;
    public final ArrayList<ComponentKey> selectedApps = new ArrayList<>();
    public int maxSelect;
    /** The first row of each first letter (of the pinyin of a Chinese title), "#" for the rest. */
    public final LinkedHashMap<String, Integer> letterIndex = new LinkedHashMap<>();
    public RulerView rulerView;

    /** Opens the picker with these activities (ComponentKey) chosen, leaving out the packages named as "package;" each. */
    public static void start(Activity activity, ArrayList selected, String filterPkgs, String title, int requestCode, int maxCount) {
        // Each entry must be a ComponentKey or a ComponentName, and any other type fails the cast.
        // Only the ComponentName goes into the intent; onCreate restores the user.
        ArrayList<ComponentName> components = new ArrayList<>();
        for (Object key : selected) {
            components.add(key instanceof ComponentKey ? ((ComponentKey) key).componentName : (ComponentName) key);
        }
        activity.startActivityForResult(new Intent(activity, ChoseAppsActivity.class)
                .putParcelableArrayListExtra("extra_selected", components).putExtra("extra_filter_pkgs", filterPkgs)
                .putExtra("extra_title", title).putExtra("extra_max_count", maxCount), requestCode);
    }

    /** As start, with the chosen activities given as ComponentName. */
    public static void startForResult(Activity activity, ArrayList selected, String filterPkgs, String title, int requestCode, int maxCount) {
        // Forwards unchanged, so this entry point also accepts either key type.
        start(activity, selected, filterPkgs, title, requestCode, maxCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_apps);
        Intent intent = getIntent();
        // Without the extra the cap is Integer.MAX_VALUE, so in effect nothing limits the choice.
        maxSelect = intent.getIntExtra("extra_max_count", Integer.MAX_VALUE);
        String title = intent.getStringExtra("extra_title");
        if (title != null) {
            ((TextView) findViewById(R.id.chose_apps_title)).setText(title);
        }
        ArrayList<ComponentName> selected = intent.getParcelableArrayListExtra("extra_selected");
        if (selected != null) {
            for (ComponentName component : selected) {
                // Every restored choice is tied to the current user, whatever user the caller's
                // key held.
                selectedApps.add(new ComponentKey(component, UserKey.current()));
            }
        }
        allApps = loadApps(this, intent.getStringExtra("extra_filter_pkgs"));
        // This relies on allApps already being sorted, because only the first row of each letter
        // is kept. Sorted titles "Alarm", "Bank", "Browser" give A→0 and B→1, and a title starting
        // with a digit, such as "2048", goes under "#".
        for (int i = 0; i < allApps.size(); i++) {
            // Locale.ROOT keeps the upper-casing independent of the device language, so the A–Z
            // test below sees the same letters everywhere.
            String spelled = PinyinHelper.getInstance().toPinyin(allApps.get(i).title.trim()).toUpperCase(Locale.ROOT);
            String letter = TextUtils.isEmpty(spelled) || spelled.charAt(0) < 'A' || spelled.charAt(0) > 'Z' ? "#"
                    : spelled.substring(0, 1);
            if (!letterIndex.containsKey(letter)) {
                letterIndex.put(letter, i);
            }
        }
        RecyclerView list = findViewById(R.id.chose_apps_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new AppListAdapter(this));
        list.addOnScrollListener(new AppListScrollListener(this));
        rulerView = findViewById(R.id.chose_apps_ruler);
        // A letter with no apps is ignored; otherwise its first row is brought to the top of the
        // list with no offset.
        rulerView.listener = letter -> {
            Integer position = letterIndex.get(letter);
            if (position != null) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        };
        findViewById(R.id.chose_apps_cancel).setOnClickListener(new ActionClickListener(this, 7));
        // The extras follow the order of selectedApps. Picking classes p.A and q.B gives
        // "p/p.A;q/q.B;", and picking nothing gives an empty list and an empty string.
        findViewById(R.id.chose_apps_ok).setOnClickListener(v -> {
            ArrayList<ComponentName> components = new ArrayList<>();
            StringBuilder apps = new StringBuilder();
            for (ComponentKey key : selectedApps) {
                components.add(key.componentName);
                apps.append(key.componentName.flattenToString()).append(';');
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("extra_selected", components)
                    .putExtra("intent_key_apps", apps.toString()));
            finish();
        });
    }

    /** The launchable apps, in AppListComparator's order (Chinese titles by their pinyin), less those of the packages named. */
    public static ArrayList<AppEntry> loadApps(Context context, String filterPkgs) {
        PackageManager pm = context.getPackageManager();
        ArrayList<AppEntry> apps = new ArrayList<>();
        int size = context.getResources().getDimensionPixelSize(R.dimen.chose_apps_icon_size);
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            // A package is dropped when "package;" occurs in filterPkgs, so "p;q;" leaves out p
            // and q; a null filter keeps every app.
            if (filterPkgs != null && filterPkgs.contains(component.getPackageName() + ";")) {
                continue;
            }
            // Each icon is drawn once into a size-by-size bitmap. setBounds comes first because a
            // drawable draws into its bounds.
            Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Drawable drawable = info.loadIcon(pm);
            drawable.setBounds(0, 0, size, size);
            drawable.draw(new Canvas(icon));
            apps.add(new AppEntry(String.valueOf(info.loadLabel(pm)), icon, null,
                    new Intent(Intent.ACTION_MAIN).setComponent(component), component));
        }
        // Sorting last means callers, and the letter index built in onCreate, see the comparator's
        // order rather than the package manager's.
        Collections.sort(apps, new AppListComparator(2));
        return apps;
    }
}
