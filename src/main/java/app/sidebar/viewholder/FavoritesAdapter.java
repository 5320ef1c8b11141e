/*
 * Feeds the favorites grid from the list kept by FavoritesSectionViewHolder, reading it on every
 * call, so the adapter holds no data of its own. Binding turns each FavoriteItem into an icon. Add
 * and empty slots get placeholder drawables, and real entries get an icon that is either cached on
 * the item or looked up once in the section's installed-app list. Every cell gets an action-0
 * ActionClickListener.
 */
package app.sidebar.viewholder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.FastBitmapDrawable;

import java.util.ArrayList;

import launcher.launcher.note.R;

import com.gn8.launcher.AppInfo;

public final class FavoritesAdapter extends RecyclerView.Adapter {
    public final FavoritesSectionViewHolder section;

    public FavoritesAdapter(FavoritesSectionViewHolder section) {
        this.section = section;
    }

    @Override
    public final int getItemCount() {
        return section.favorites.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new FavoriteViewHolder(LayoutInflater.from(section.context).inflate(R.layout.favorites_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteViewHolder viewHolder = (FavoriteViewHolder) holder;
        FavoritesSectionViewHolder sec = this.section;
        FavoriteItem item = (FavoriteItem) sec.favorites.get(position);
        // Holders are recycled, so the tint and padding left by an earlier cell are reset before
        // anything is chosen.
        viewHolder.icon.clearColorFilter();
        // The placeholder depends on the static showEmptyIcons flag: the empty drawable when it is
        // set, otherwise the add drawable. mutate() keeps this copy's state apart from other users
        // of the same resource.
        Drawable emptyIcon = ResourcesCompat.getDrawable(sec.context.getResources(),
                FavoritesSectionViewHolder.showEmptyIcons ? R.drawable.favorite_app_empty : R.drawable.favorite_app_add, null).mutate();
        viewHolder.icon.setPadding(0, 0, 0, 0);
        if (item.addSlot) {
            Drawable addDrawable = ResourcesCompat.getDrawable(sec.context.getResources(), R.drawable.favorite_app_add, null).mutate();
            viewHolder.icon.setPadding(sec.dividerPadding, sec.dividerPadding, sec.dividerPadding, sec.dividerPadding);
            viewHolder.icon.setImageDrawable(addDrawable);
        } else if (item.emptySlot) {
            viewHolder.icon.setPadding(sec.dividerPadding, sec.dividerPadding, sec.dividerPadding, sec.dividerPadding);
            viewHolder.icon.setImageDrawable(emptyIcon);
                // Tinted placeholders take their color from slotColors by grid position.
                if (!FavoritesSectionViewHolder.showEmptyIcons) {
                    int color = sec.slotColors[position];
                    viewHolder.icon.setColorFilter(color);
                }
        } else if (item.icon != null) {
            viewHolder.icon.setImageDrawable(item.icon);
        } else {
            // Look up the icon and launch intent among all installed apps
            boolean found = false;
            ArrayList<AppInfo> allApps = sec.allApps;
            if (allApps != null) {
                // The first installed app with the same component and a non-null icon wins. Its
                // icon and intent are stored on the item, so later binds skip this scan and a
                // click can launch the app.
                for (int i = 0; i < allApps.size(); i++) {
                    AppInfo appInfo = (AppInfo) allApps.get(i);
                    if (item.component.equals(appInfo.componentName)) {
                        FastBitmapDrawable drawable = appInfo.icon;
                        if (drawable != null) {
                            item.icon = drawable;
                            item.intent = appInfo.intent;
                            viewHolder.icon.setImageDrawable(drawable);
                            found = true;
                            break;
                        }
                    }
                }
            }
            // An app that is missing, has no icon, or cannot be looked up because no app list
            // exists shows a tinted placeholder. It keeps a null intent, so tapping it does
            // nothing.
            if (!found) {
                viewHolder.icon.setPadding(sec.dividerPadding, sec.dividerPadding, sec.dividerPadding, sec.dividerPadding);
                viewHolder.icon.setImageDrawable(emptyIcon);
                    int color2 = sec.slotColors[position];
                    viewHolder.icon.setColorFilter(color2);
            }
        }
        viewHolder.icon.setOnClickListener(new ActionClickListener(0, this, item));
    }
}
