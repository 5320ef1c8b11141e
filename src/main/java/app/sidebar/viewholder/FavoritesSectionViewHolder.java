/*
 * Owns the favorites section of the sidebar. It sets up a five-column grid with a
 * FavoritesAdapter, keeps the list of FavoriteItem cells that the adapter reads, and rebuilds that
 * list in updateFavorites. The static showEmptyIcons and fixedTenSlots flags are shared by all
 * instances and by the adapter. The constructor sets them outside sidebar mode 1, so they must be
 * settled before updateFavorites pads the list.
 */
package app.sidebar.viewholder;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.LauncherApplication;
import com.welrovan.sidebar.view.SidebarItemBaseView;

import java.util.ArrayList;
import java.util.Collections;

import launcher.launcher.note.R;

import app.core.AllAppsProvider;
import app.theme.LauncherUtils;
import display.ScreenUtils;
import store.IconOverrideStore;

public final class FavoritesSectionViewHolder extends RecyclerView.ViewHolder {
    public final FavoritesAdapter adapter;
    /**
     * Installed apps used to resolve icons. It stays null unless the application context is an
     * AllAppsProvider; while it is null, favorites without a cached icon show as placeholders.
     */
    public ArrayList allApps;
    public final Context context;
    public final int dividerPadding;
    public final ArrayList favorites = new ArrayList();
    public static boolean fixedTenSlots = false;
    public static boolean showEmptyIcons = false;
    /**
     * One tint per grid position, with ten entries for two rows of five cells.
     */
    public final int[] slotColors = {-8147468, -8129310, -739453, -752749, -5267569, -752749, -729213, -729213, -737149, 16777215};

    public FavoritesSectionViewHolder(Context context, View root) {
        super(root);
        this.context = context;
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.sidebar_tool_collection);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        this.adapter = new FavoritesAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.adapter);
        Context appContext = context.getApplicationContext();
            if (appContext instanceof AllAppsProvider) {
                this.allApps = ((LauncherApplication) appContext).getAllApps();
            }
        this.dividerPadding = ScreenUtils.dpToPx(2.5f, context.getResources().getDisplayMetrics());

        RelativeLayout.LayoutParams divideParams = new RelativeLayout.LayoutParams(-1,
                (int) context.getResources().getDimension(R.dimen.recycler_divide_size_blur));
        divideParams.addRule(12);
        divideParams.leftMargin = (int) context.getResources().getDimension(R.dimen.recycler_divide_margin_size_blur2);
        divideParams.rightMargin = (int) context.getResources().getDimension(R.dimen.recycler_divide_margin_size_blur2);
        View divider = new View(context);
        // In mode 1 only the divider gets a color. Other modes force ten fixed slots with
        // add-style placeholders and apply the root view's own style.
        if (LauncherUtils.getSideBarMode(context) == 1) {
            int textColor = ScreenUtils.getTextColor(context);
            int dividerColor = context.getResources().getColor(R.color.news_item_divide_blur);
            divider.setBackgroundColor(textColor != -1 ? ScreenUtils.blendColor(textColor, dividerColor) : dividerColor);
        } else {
            showEmptyIcons = false;
            fixedTenSlots = true;
            ((SidebarItemBaseView) root).applyStyle();
        }
        ((ViewGroup) root).addView(divider, divideParams);
    }

    /**
     * Rebuilds the cells from a list of ComponentName objects and refreshes the grid. A null list
     * leaves the cells unchanged but still notifies the adapter.
     */
    public final void updateFavorites(ArrayList components) {
        ArrayList<FavoriteItem> targetList;
        if (components != null) {
                targetList = this.favorites;
                synchronized (targetList) {
                    this.favorites.clear();
                    String hiddenApps = IconOverrideStore.getInstance(this.context).getString(IconOverrideStore.getPrefsName(this.context), "pref_hide_apps", "");
                    // Walks backwards so that removing a hidden entry does not shift the entries
                    // still to visit. Hidden entries are also removed from the caller's list. The
                    // rest are collected in reverse and flipped back to the original order after
                    // the loop.
                    for (int i = components.size() - 1; i >= 0; i--) {
                        FavoriteItem item = new FavoriteItem();
                        ComponentName componentName = (ComponentName) components.get(i);
                        item.component = componentName;
                        // The hidden list is one stored string, matched by substring against the
                        // package name.
                        if (hiddenApps.contains(componentName.getPackageName())) {
                            components.remove(components.get(i));
                        } else {
                            this.favorites.add(item);
                        }
                    }
                    Collections.reverse(this.favorites);
                    // Pad with empty slots; the last padding slot is the "add" button
                    int slotCount = fixedTenSlots ?
                            10 - this.favorites.size() :
                            (this.favorites.size() < 5 ? (5 - this.favorites.size()) : (10 - this.favorites.size()));
                    // With fixed slots and 4 apps, 6 cells are added. Without fixed slots, 3 apps
                    // get 2 cells and 7 apps get 3, filling a row of five or ten. A count of zero
                    // or less adds nothing. The last added cell is the add button and all others
                    // are empty slots.
                    for (int slot = 0; slot < slotCount; slot++) {
                        FavoriteItem item2 = new FavoriteItem();
                        if (slot == slotCount - 1) {
                            item2.addSlot = true;
                        } else {
                            item2.emptySlot = true;
                        }
                        this.favorites.add(item2);
                    }
                }
        }
        RecyclerView.Adapter collectionAdapter = this.adapter;
        if (collectionAdapter != null) {
            collectionAdapter.notifyDataSetChanged();
        }
    }
}
