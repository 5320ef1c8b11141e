package com.gn8.launcher.allapps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.LauncherUtils;
import com.gn8.launcher.AppInfo;
import com.gn8.launcher.BubbleTextView;
import com.gn8.launcher.CellLayout;
import com.gn8.launcher.LauncherAppState;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.PagedView;
import com.gn8.launcher.util.PackageUserKey;

import java.util.ArrayList;
import java.util.Set;

import launcher.launcher.note.R;
import prefs.CustomPrefsHelper;

/**
 * All apps: every launchable app in a grid, in title order, in the drawer style that the welcome guide
 * chose (ui_drawer_style): a vertical list, the same with each first letter over its apps
 * (vertical_section), or horizontal pages of the drawer's rows x columns.
 */
public class AllAppsContainerView extends FrameLayout {
    public final AppsList mApps = new AppsList(this);
    private final RecyclerView mAppsRecyclerView;
    /** The horizontal style's pages. */
    private final PagedView mAppsPagedView;
    private String mStyle;
    /** What the list shows: the apps and, in the vertical_section style, each first letter before its apps. */
    private final ArrayList<Object> mItems = new ArrayList<>();

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAppsRecyclerView = new RecyclerView(context);
        // The column count is read here and read again on each setApps, so a change made in the
        // settings shows at the next bind.
        GridLayoutManager layoutManager = new GridLayoutManager(context, LauncherUtils.getDrawerGridColumn(context));
        // A letter takes a whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A String in mItems is a letter, so it spans the full row; an app takes one cell.
                return mItems.get(position) instanceof String ? layoutManager.getSpanCount() : 1;
            }
        });
        mAppsRecyclerView.setLayoutManager(layoutManager);
        mAppsRecyclerView.setAdapter(new AppsAdapter());
        // Whenever the apps change, the letters and the pages follow them
        mAppsRecyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateItemsAndPages();
            }
        });
        addView(mAppsRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mAppsPagedView = new PagedView(context, null);
        addView(mAppsPagedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setApps(ArrayList<AppInfo> apps) {
        // The welcome guide's drawer style and colour (Dark or Light)
        mStyle = LauncherUtils.getString(getContext(), R.string.default_drawer_style_orientation, "ui_drawer_style");
        // The style is read on every bind, and only one of the two views is shown.
        mAppsRecyclerView.setVisibility("horizontal".equals(mStyle) ? GONE : VISIBLE);
        mAppsPagedView.setVisibility("horizontal".equals(mStyle) ? VISIBLE : GONE);
        setBackgroundColor(getResources().getColor("Light".equals(CustomPrefsHelper.getDrawerBgColorStyle(getContext()))
                ? R.color.all_apps_background_light : R.color.all_apps_background));
        // The drawer's columns may have changed in the settings since the last bind
        ((GridLayoutManager) mAppsRecyclerView.getLayoutManager()).setSpanCount(LauncherUtils.getDrawerGridColumn(getContext()));
        // The list is not sorted here, so it keeps the order of the apps as passed in.
        mApps.clear();
        mApps.addAll(apps);
        mApps.removeHiddenApps();
        mAppsRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /** Adds the apps, or replaces those of the same activity, keeping title order. */
    public void addOrUpdateApps(ArrayList<AppInfo> apps) {
        // Removing first lets an updated app replace its old entry instead of showing twice.
        removeApps(apps);
        mApps.addAll(apps);
        mApps.removeHiddenApps();
        // addAll appends at the end, so sorting puts the list back in title order.
        mApps.onAppsUpdated();
    }

    public void removeApps(ArrayList<AppInfo> apps) {
        for (AppInfo app : apps) {
            // Entries are matched on componentName alone, so every entry of that activity is
            // removed.
            mApps.removeIf(existing -> existing.componentName.equals(app.componentName));
        }
        mAppsRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public ArrayList<AppInfo> getApps() {
        // This returns the live list. Changes made through it bypass the adapter notification.
        return mApps;
    }

    /** The letters before their apps (vertical_section) and, in the horizontal style, the pages of rows x columns. */
    private void updateItemsAndPages() {
        mItems.clear();
        String section = null;
        for (AppInfo app : mApps) {
            // A null title becomes "null" here and files under N. An empty title gives an empty
            // letter.
            String title = String.valueOf(app.title);
            String letter = title.substring(0, Math.min(1, title.length())).toUpperCase();
            // Only neighbouring apps are grouped, so each letter shows once only while the list is
            // in title order.
            if ("vertical_section".equals(mStyle) && !letter.equals(section)) {
                mItems.add(section = letter);
            }
            mItems.add(app);
        }
        // The pages are rebuilt on every change; outside the horizontal style they stay empty.
        mAppsPagedView.removeAllViews();
        if ("horizontal".equals(mStyle)) {
            int columns = LauncherUtils.getDrawerGridColumn(getContext());
            // For example, 4 columns x 5 rows gives 20 per page, and app 23 lands on page 1,
            // column 3, row 0. A zero row or column count makes i % perPage throw
            // ArithmeticException.
            int perPage = columns * LauncherUtils.getDrawerGridRow(getContext());
            for (int i = 0; i < mApps.size(); i++) {
                // A page is added every perPage apps, so page i / perPage always exists before its
                // first icon goes in.
                if (i % perPage == 0) {
                    CellLayout page = new CellLayout(getContext());
                    // perPage / columns gives the row count back.
                    page.setGridSize(columns, perPage / columns);
                    mAppsPagedView.addView(page);
                }
                BubbleTextView icon = new BubbleTextView(getContext());
                icon.setOnClickListener(Launcher.getLauncher(getContext()));
                icon.applyFromApplicationInfo(mApps.get(i));
                ((CellLayout) mAppsPagedView.getChildAt(i / perPage)).addView(icon,
                        new CellLayout.LayoutParams(i % columns, i % perPage / columns, 1, 1));
            }
        }
    }

    /** Badges again the shown icons of the apps whose notifications changed. */
    public void updateIconBadges(Set<PackageUserKey> updatedBadges) {
        // One key is refilled for each icon. contains runs only when updateFromItemInfo returned
        // true for that icon.
        PackageUserKey key = new PackageUserKey(null);
        ArrayList<View> icons = new ArrayList<>();
        // Only the attached rows are reached here; recycled rows get their badge when they are
        // bound again.
        for (int i = 0; i < mAppsRecyclerView.getChildCount(); i++) {
            icons.add(mAppsRecyclerView.getChildAt(i));
        }
        for (int i = 0; i < mAppsPagedView.getChildCount(); i++) {
            CellLayout page = (CellLayout) mAppsPagedView.getChildAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                icons.add(page.getChildAt(j));
            }
        }
        for (View child : icons) {
            // Letter rows are TextViews with no AppInfo tag, so this check skips them.
            if (child instanceof BubbleTextView && child.getTag() instanceof AppInfo
                    && key.updateFromItemInfo((AppInfo) child.getTag()) && updatedBadges.contains(key)) {
                ((BubbleTextView) child).applyBadgeState((AppInfo) child.getTag(), true);
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return mAppsRecyclerView;
    }

    private class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 1 is a letter, matching getItemViewType.
            if (viewType == 1) {
                // A first letter, in the colour of the drawer's labels
                TextView letter = new TextView(parent.getContext());
                letter.setTextColor(LauncherUtils.getIntCustomDefault(getContext(),
                        getResources().getColor(R.color.allapps_icon_text_color), "ui_drawer_color"));
                return new RecyclerView.ViewHolder(letter) {
                };
            }
            BubbleTextView icon = new BubbleTextView(parent.getContext());
            icon.setOnClickListener(Launcher.getLauncher(parent.getContext()));
            // Each row is as tall as the dock bar in the device profile.
            icon.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,
                    LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile()
                            .getDeviceProfile(getContext()).hotseatBarHeightPx));
            return new RecyclerView.ViewHolder(icon) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (mItems.get(position) instanceof String) {
                ((TextView) holder.itemView).setText((String) mItems.get(position));
            } else {
                ((BubbleTextView) holder.itemView).applyFromApplicationInfo((AppInfo) mItems.get(position));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // This must agree with getSpanSize and onCreateViewHolder: a String gives 1, an app
            // gives 0.
            return mItems.get(position) instanceof String ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    // ---- For the icon's popup (SystemShortcut): the drawer's select mode and folders ----

    /** Whether the drawer is picking apps (Select), and those picked. */
    public boolean mSelectMode;
    public final java.util.HashSet<AppInfo> mSelected = new java.util.HashSet<>();

    public void setSelectMode() {
        // Entering select mode drops any earlier picks.
        mSelectMode = true;
        mSelected.clear();
    }

    /** Shows the apps again with their picked marks. */
    public void updateSelected() {
        mAppsRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /** Takes a folder out of the drawer's list; this drawer lists apps only, so it holds none yet. */
    public void removeFolderFromDrawer(com.gn8.launcher.FolderInfo folder) {
        if (mApps.remove(folder)) {
            mAppsRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    // ---- For the edit-icon receiver (Launcher$48) ----

    /** The pages of apps: here this view's grid. */
    public final AllAppsContainerView mAppsCustomizePagedView = this;

    /** Shows the apps again, after an icon or a title changed. */
    public void updatePageCountsAndInvalidateData() {
        mAppsRecyclerView.getAdapter().notifyDataSetChanged();
    }
}
