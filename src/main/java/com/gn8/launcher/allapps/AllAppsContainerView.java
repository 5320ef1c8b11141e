package com.gn8.launcher.allapps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.LauncherUtils;
import com.gn8.launcher.AppInfo;
import com.gn8.launcher.BubbleTextView;
import com.gn8.launcher.LauncherAppState;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.util.PackageUserKey;

import java.util.ArrayList;
import java.util.Set;

/**
 * All apps: every launchable app in a grid, in title order.
 */
public class AllAppsContainerView extends FrameLayout {
    public final AppsList mApps = new AppsList(this);
    private final RecyclerView mAppsRecyclerView;

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAppsRecyclerView = new RecyclerView(context);
        mAppsRecyclerView.setLayoutManager(new GridLayoutManager(context,
                LauncherUtils.getDrawerGridColumn(context)));
        mAppsRecyclerView.setAdapter(new AppsAdapter());
        addView(mAppsRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setApps(ArrayList<AppInfo> apps) {
        // The drawer's columns may have changed in the settings since the last bind
        ((GridLayoutManager) mAppsRecyclerView.getLayoutManager()).setSpanCount(LauncherUtils.getDrawerGridColumn(getContext()));
        mApps.clear();
        mApps.addAll(apps);
        mApps.removeHiddenApps();
        mAppsRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /** Adds the apps, or replaces those of the same activity, keeping title order. */
    public void addOrUpdateApps(ArrayList<AppInfo> apps) {
        removeApps(apps);
        mApps.addAll(apps);
        mApps.removeHiddenApps();
        mApps.onAppsUpdated();
    }

    public void removeApps(ArrayList<AppInfo> apps) {
        for (AppInfo app : apps) {
            mApps.removeIf(existing -> existing.componentName.equals(app.componentName));
        }
        mAppsRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public ArrayList<AppInfo> getApps() {
        return mApps;
    }

    /** Badges again the shown icons of the apps whose notifications changed. */
    public void updateIconBadges(Set<PackageUserKey> updatedBadges) {
        PackageUserKey key = new PackageUserKey(null);
        for (int i = 0; i < mAppsRecyclerView.getChildCount(); i++) {
            View child = mAppsRecyclerView.getChildAt(i);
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
            BubbleTextView icon = new BubbleTextView(parent.getContext());
            icon.setOnClickListener(Launcher.getLauncher(parent.getContext()));
            icon.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,
                    LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile()
                            .getDeviceProfile(getContext()).hotseatBarHeightPx));
            return new RecyclerView.ViewHolder(icon) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((BubbleTextView) holder.itemView).applyFromApplicationInfo(mApps.get(position));
        }

        @Override
        public int getItemCount() {
            return mApps.size();
        }
    }

    // ---- For the icon's popup (SystemShortcut): the drawer's select mode and folders ----

    /** Whether the drawer is picking apps (Select), and those picked. */
    public boolean mSelectMode;
    public final java.util.HashSet<AppInfo> mSelected = new java.util.HashSet<>();

    public void setSelectMode() {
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
