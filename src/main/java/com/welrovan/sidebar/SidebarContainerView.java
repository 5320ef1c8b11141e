/*
 * Builds and rebuilds the launcher sidebar as a vertical stack of cards. The constructor inflates
 * the sidebar layout, pads it for the sidebar mode, and registers a receiver for the tool,
 * sidebar-update and close-dialog actions. refresh reloads favorite components from the
 * "sidebar_pref" file and moves tools saved under the old label keys into favorites. It then
 * clears the list container and adds the toolbox, favorites, memory clean, storage, battery and
 * news cards in that order. Each card is gated by its own boolean preference, which defaults to
 * true. Most card holders are created once and cached in fields, so later refreshes re-add the
 * same item views. saveFavorites writes the string that refresh parses.
 */
package com.welrovan.sidebar;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import app.overlay.ToolsAdapter;
import app.theme.LauncherUtils;
import utils.StatusBarUtils;
import app.launcher.ui.EventReceiver;
import app.sidebar.viewholder.CleanupViewHolder;
import app.sidebar.viewholder.FavoritesSectionViewHolder;
import app.sidebar.viewholder.NewsViewHolder;
import app.sidebar.viewholder.ToolListViewHolder;
import com.welrovan.sidebar.view.BatteryManageView;
import com.welrovan.sidebar.view.CleanupToolView;
import com.welrovan.sidebar.view.MemoryCleanTask;
import com.welrovan.sidebar.view.SidebarItemBaseView;
import com.welrovan.sidebar.view.StorageManageView;
import com.welrovan.sidebar.view.StorageMemoryView;
import com.taboola.android.TBLPublisherInfo;
import com.taboola.android.Taboola;
import analytics.AnalyticsLogger;
import utils.ViewUtils;

import java.util.ArrayList;

import launcher.launcher.note.R;

public class SidebarContainerView extends LinearLayout {

    public final View sidebarView;
    public final SharedPreferences prefs;

    public final LinearLayout listContainer;
    public final EventReceiver updateReceiver;
    /**
     * Holds ComponentName entries. refresh rebuilds it, and the favorites holder receives it when
     * that holder is first created.
     */
    public final ArrayList favoriteComponents = new ArrayList();
    /**
     * Tool buttons built once, the first time the toolbox is created, and handed to the toolbox
     * adapter.
     */
    public final ArrayList bubbleViews = new ArrayList();

    /**
     * Each holder stays null until its card's add method first runs with the card enabled. It is
     * then reused on every later refresh.
     */
    public CleanupViewHolder memoryCleanHolder;
    public NewsViewHolder newsHolder;
    public ToolListViewHolder toolboxHolder;
    public FavoritesSectionViewHolder favoritesHolder;
    public StorageViewHolder storageHolder;
    public BatteryViewHolder batteryHolder;
    public ToolsAdapter toolboxAdapter;
    public StorageMemoryView storageMemoryView;
    public boolean initialized = false;
    public final LayoutInflater inflater;
    public View loadingView;

    /**
     * This array runs parallel to toolIconIds. Index i of one pairs with index i of the other, so
     * index 3 gives tool_alarm with sidebar_tools_ring. The toolbox loop walks this array's
     * length, so both arrays must keep the same length.
     */
    public final int[] toolLabelIds = {
            R.string.tool_music, R.string.tool_camera, R.string.tool_calc,
            R.string.tool_alarm, R.string.tool_eye_protect
    };

    public final int[] toolIconIds = {
            R.drawable.sidebar_tools_music, R.drawable.sidebar_tools_camera,
            R.drawable.sidebar_tools_calculator, R.drawable.sidebar_tools_ring,
            R.drawable.sidebar_tools_eye_protection
    };

    public SidebarContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater = LayoutInflater.from(context);
        // The layout is inflated without attaching and then added explicitly so that it fills this
        // container both ways.
        sidebarView = inflater.inflate(R.layout.sidebar_activity, this, false);
        addView(sidebarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listContainer = sidebarView.findViewById(R.id.sider_list);
        loadingView = sidebarView.findViewById(R.id.sidebar_loading);
        // The same "sidebar_pref" file is reopened by name in saveFavorites and refresh.
        prefs = context.getSharedPreferences("sidebar_pref", Context.MODE_PRIVATE);

        int margin = 0;
        // Mode 1 pads only the top, by the status bar height. Other modes also add the dimen-based
        // padding on the left and right.
        if ((LauncherUtils.getSideBarMode(context)) == 1) {
            margin = StatusBarUtils.getStatusBarHeight(context);
            sidebarView.setPadding(0, margin, 0, 0);
        } else {
            margin = getResources().getDimensionPixelSize(R.dimen.sidebar_container_padding);
            int vertical = StatusBarUtils.getStatusBarHeight(context);
            sidebarView.setPadding(margin, vertical, margin, 0);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_update_tools_view_eye_protection");
        filter.addAction("action_update_sidebar");
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // SiderBarConfigActivity's back press sends action_update_sidebar with this package set.
        // That is one of the actions this receiver is registered for.
        updateReceiver = new EventReceiver(this, 2);
        ContextCompat.registerReceiver(getContext(),
                updateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Each component is flattened and followed by ";;", so two components give "a/.A;;b/.B;;". An
     * empty list stores an empty string, which refresh reads as no favorites. commit writes
     * synchronously before returning.
     */
    public static void saveFavorites(Context context, ArrayList componentList) {
        SharedPreferences prefs = context.getSharedPreferences("sidebar_pref", Context.MODE_PRIVATE);
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < componentList.size(); i++) {
            sb.append(((ComponentName) componentList.get(i)).flattenToString());
            sb.append(";;");
        }

        prefs.edit().putString("sidebar_favorites", new String(sb)).commit();
    }

    public final void addBatteryView(Context context, LinearLayout parent) {

        if (prefs.getBoolean("showBatteryManage", true)) {

            if (batteryHolder == null) {
                // Inflating into this root with attachToRoot true returns the root itself. That
                // lets BatteryViewHolder cast itemView to SidebarItemBaseView.
                SidebarItemBaseView root = (SidebarItemBaseView) inflater
                        .inflate(R.layout.sidebar_item_base_layout, this, false);

                View itemView = inflater.inflate(R.layout.battery_manage_view, root, true);
                BatteryViewHolder holder = new BatteryViewHolder(context, itemView);
                root.setVisibility(View.VISIBLE);
                batteryHolder = holder;

                BatteryManageView batteryManageView = batteryHolder.batteryView;
                if (batteryManageView == null) {
                    batteryManageView = null;
                }
                // max keeps the percent the view held before this reading, and it is what
                // refreshProgress receives.
                int max = batteryManageView.percent;
                // Reads the sticky battery broadcast without registering a receiver
                Intent batteryStatus = ContextCompat.registerReceiver(batteryManageView.context,
                        null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                        ContextCompat.RECEIVER_NOT_EXPORTED);
                // With no sticky battery intent or no extras, the card falls back to 100 and the
                // generic battery label.
                if (batteryStatus == null || batteryStatus.getExtras() == null) {
                    batteryManageView.level = 100;
                    batteryManageView.percent = 100;
                    batteryManageView.textView.setText(batteryManageView.context.getResources().getString(R.string.battery_manage));
                    batteryManageView.refreshProgress(max);
                } else {
                    batteryManageView.level = batteryStatus.getExtras().getInt("level");
                    int manager = batteryStatus.getExtras().getInt("scale");
                    // Integer arithmetic, so a level of 45 with a scale of 50 gives 45 * 100 / 50
                    // = 90.
                    batteryManageView.percent = batteryManageView.level * 100 / manager;

                    // If the new percent equals the previous value, the text and progress are left
                    // as they were.
                    if (batteryManageView.percent != max) {
                        String string = batteryManageView.context.getResources().getString(R.string.remain_power_card2);
                        // The format string receives the percent and a literal "%" as arguments,
                        // and the result is rendered as HTML.
                        batteryManageView.textView.setText(Html.fromHtml(String.format(string, batteryManageView.percent, "%")));

                        batteryManageView.refreshProgress(max);
                    }
                }
                holder.rootView.setOnClickListener(new BatteryClickListener(this, 0));
            }
            // A cached view can be re-added because refresh calls removeAllViews first. Adding a
            // view that still has a parent would throw.
            parent.addView(batteryHolder.itemView);
        }
    }

    public final void addFavoritesView(Context context, LinearLayout parent) {
        if (prefs.getBoolean("showFavorites", true)) {
            if (favoritesHolder == null) {
                SidebarItemBaseView root = (SidebarItemBaseView) inflater
                        .inflate(R.layout.sidebar_item_base_layout, this, false);

                View itemView = inflater.inflate(R.layout.tool_list, root, true);

                favoritesHolder = new FavoritesSectionViewHolder(context, itemView);

                // Favorites reach the holder only here. Later refreshes reuse the holder without
                // calling updateFavorites again.
                favoritesHolder.updateFavorites(favoriteComponents);
            }
            parent.addView(favoritesHolder.itemView);
        }
    }

    public final void addMemoryCleanView(Context context, LinearLayout parent) {
        if (prefs.getBoolean("showMemoryClean", true)) {

            if (memoryCleanHolder == null) {
                SidebarItemBaseView root = (SidebarItemBaseView) inflater.inflate(R.layout.sidebar_item_base_layout, this, false);

                View itemView = inflater.inflate(R.layout.memory_clean_viewholder, root, true);

                memoryCleanHolder = new CleanupViewHolder(context, itemView);
                CleanupToolView toolView = memoryCleanHolder.cleanToolView;
                if (toolView == null) {
                    toolView = null;
                }
                toolView.getClass();
                // The cleaning task runs once, on the shared thread pool, when the card is first
                // created. It is kept in the view's cleanTask field.
                MemoryCleanTask task = new MemoryCleanTask(toolView);
                toolView.cleanTask = task;
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
            }
            parent.addView(memoryCleanHolder.itemView);
        }
    }

    public final void addStorageView(Context context, LinearLayout parent) {
        if (prefs.getBoolean("showStorageManage", true)) {
            View view = null;

            // For this one package name, a new StorageMemoryView is built and measured on every
            // refresh and replaces the field. Other packages use the cached holder.
            if ("com.welrovan.android13".equals(context.getPackageName())) {
                storageMemoryView = new StorageMemoryView(context, null);
                storageMemoryView.updateStorageInfo();
                view = storageMemoryView;
            } else {
                if (storageHolder == null) {
                    SidebarItemBaseView root = (SidebarItemBaseView) inflater
                            .inflate(R.layout.sidebar_item_base_layout, this, false);

                    View itemView = inflater.inflate(R.layout.storage_manage_view, root, true);
                    StorageViewHolder viewHolder = new StorageViewHolder(context, itemView);
                    root.setVisibility(View.VISIBLE);
                    storageHolder = viewHolder;

                    StorageManageView manager = storageHolder.storageView;
                    if (manager == null) {
                        manager = null;
                    }
                    manager.getClass();
                    // The size computed for the data directory is formatted as text and stored in
                    // the view's path field, which the label then shows.
                    manager.path = LauncherUtils.formatFileSize(manager.computeStorage(Environment.getDataDirectory().getAbsolutePath()));
                    Resources resources = manager.context.getResources();

                    manager.availedStorageText.setText(Html.fromHtml(String.format(resources.
                            getString(R.string.remain_storage_card2), manager.path)));

                    float cent = 360;

                    // The sweep is the used fraction of a full circle, truncated. For example, 32
                    // used of 64 total gives 0.5 * 360 = 180 degrees.
                    float factor = (float) manager.usedBytes / (float) manager.totalBytes;

                    factor *= cent;
                    int angle = (int) factor;
                    manager.storageImageView.setSweepAngle(angle);

                    storageHolder.rootView.setOnClickListener(new StorageClickListener(context, 0));
                }
                view = storageHolder.itemView;
            }
            parent.addView(view);
        }
    }

    public final void refresh() {
        Context context = getContext();
        LayoutInflater.from(context);

        // Favorites are rebuilt under a lock on the list. Pieces that fail to unflatten are
        // dropped.
        synchronized (favoriteComponents) {
            favoriteComponents.clear();
            ArrayList savedComponents = new ArrayList();
            String favorites = context.getSharedPreferences("sidebar_pref", Context.MODE_PRIVATE)
                    .getString("sidebar_favorites", "");
            if (!TextUtils.isEmpty(favorites)) {
                // The trailing ";;" that saveFavorites writes leaves no empty last piece, because
                // split drops trailing empty strings. "a/.A;;b/.B;;" gives two entries.
                for (String flattened : favorites.split(";;")) {
                    if (flattened != null) {
                        ComponentName componentName = ComponentName.unflattenFromString(flattened);
                        if (componentName != null) {
                            savedComponents.add(componentName);
                        }
                    }
                }
            }
            favoriteComponents.addAll(savedComponents);
        }

        LinearLayout parent = listContainer;
        // The container is cleared before any card is added, which keeps re-adding cached item
        // views legal.
        parent.removeAllViews();

        Context ctx = getContext();
        ArrayList favoriteEntries = new ArrayList();
        SharedPreferences prefs = ctx.getSharedPreferences("sidebar_pref", Context.MODE_PRIVATE);

        // Reads the old keys saved_tool_0 through saved_tool_4, skipping any that are missing or
        // empty.
        for (int i = 0; i < 5; ++i) {
            String saved_tool = prefs.getString("saved_tool_" + i, null);
            if (!TextUtils.isEmpty(saved_tool)) {
                favoriteEntries.add(saved_tool);
            }
        }
        // Tools stored by label under the old keys are moved into the favorites
        if (AnalyticsLogger.isNotEmpty(favoriteEntries)) {
            try {
                PackageManager packageManager = getContext().getPackageManager();

                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");

                for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 1)) {
                    String label = resolveInfo.loadLabel(packageManager).toString();
                    // Matching is by visible label. Every launcher activity whose label equals a
                    // saved entry is added, even one already in the favorites list.
                    if (favoriteEntries.contains(label) && resolveInfo.activityInfo != null) {
                        favoriteComponents.add(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                    }
                }
                SharedPreferences.Editor editor = context.getSharedPreferences("sidebar_pref", Context.MODE_PRIVATE).edit();
                for (int index = 0; index < 5; ++index) {
                    editor.remove("saved_tool_" + index);
                }
                // saveFavorites commits the merged list with its own editor first, then this
                // editor commits the key removals. Any exception skips both, so the old keys
                // remain and the move is tried again on the next refresh.
                saveFavorites(context, favoriteComponents);
                editor.commit();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // The toolbox appears only in sidebar mode 1 and while showToolbox is not false.
        if ((LauncherUtils.getSideBarMode(context) == 1)
                && prefs.getBoolean("showToolbox", true)) {

            if (toolboxHolder == null) {
                BubbleTextView textView;

                for (int i = 0; i < toolLabelIds.length; ++i) {
                    textView = new BubbleTextView(context);
                    textView.setText(toolLabelIds[i]);

                    textView.setCompoundDrawables(null,
                            getResources().getDrawable(toolIconIds[i]), null, null);

                    textView.context = context;
                    bubbleViews.add(textView);
                }
                toolboxAdapter = new ToolsAdapter(context, bubbleViews);

                SidebarItemBaseView root = (SidebarItemBaseView) inflater
                        .inflate(R.layout.sidebar_item_base_layout, this, false);

                View itemView = inflater.inflate(R.layout.tool_list, root, true);
                toolboxHolder = new ToolListViewHolder(context, itemView);

                // Five columns fit the five tools on a single row.
                toolboxHolder.toolList.setLayoutManager(new GridLayoutManager(context, 5));
                toolboxHolder.toolList.setAdapter(toolboxAdapter);
            }
            parent.addView(toolboxHolder.itemView);
        }
        // These calls, together with the toolbox before them and news after, set the top-to-bottom
        // order of the cards.
        addFavoritesView(context, parent);
        addMemoryCleanView(context, parent);
        addStorageView(context, parent);
        addBatteryView(context, parent);

        if (prefs.getBoolean("load_news", true)) {

            if (newsHolder == null) {
                // The news library is initialized only when the news holder is first created, not
                // on every refresh.
                TBLPublisherInfo publisherInfo = new TBLPublisherInfo("your-publisher-name");
                com.taboola.android.Taboola.init(publisherInfo);

                // The view is inflated against the container without attaching, so it gets the
                // container's layout params, and it is added below.
                View itemView = inflater.inflate(R.layout.sidebar_taboola_item, parent, false);
                newsHolder = new NewsViewHolder(context, itemView);

                // In mode 1 the news card gets 16 dp of left and right padding, keeping its top
                // and bottom padding.
                if ((LauncherUtils.getSideBarMode(context)) == 1) {
                    int padding = display.ScreenUtils.dpToPx(16, getResources().getDisplayMetrics());
                    itemView.setPadding(padding, itemView.getPaddingTop(), padding, itemView.getPaddingBottom());
                }
            }

            parent.addView(newsHolder.itemView);
        }
    }

    public static final int defaultIndex = 0;
}
