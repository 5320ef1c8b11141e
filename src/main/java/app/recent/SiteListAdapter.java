/*
 * Binds a list of site entries into RecyclerView rows inflated from a top-sites layout. Each row
 * shows a capitalised title and an icon loaded through Glide. onCreateViewHolder wraps each
 * inflated view in a TopSitesViewHolder, and onBindViewHolder fills it from the item at that
 * position. A click listener is attached only when searchRef has been set before binding.
 */
package app.recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.SearchActivityRef;

import com.bumptech.glide.Glide;
import com.welrovan.sidebar.SiteItemClickListener;

import java.util.List;

import launcher.launcher.note.R;

import searchdata.SiteItem;

/**
 * Each element of items must be a SiteItem, or binding fails at the cast.
 */
public final class SiteListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Raw list read directly by getItemCount and onBindViewHolder; after replacing or changing it,
     * the adapter must be notified before rows refresh.
     */
    public List items;
    public SearchActivityRef searchRef;

    public SiteListAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TopSitesViewHolder topSitesViewHolder = (TopSitesViewHolder) viewHolder;
        String title = ((SiteItem) this.items.get(i)).title;
        // The match is case-sensitive, and only this one exact title is uppercased whole. Every
        // other title gets just its first letter raised, so "news" becomes "News".
        if (title.equals("cnn")) {
            title = title.toUpperCase();
        } else {
            // An empty title makes substring(0, 1) throw; the exception is caught, so the empty
            // title is shown unchanged.
            try {
                title = title.substring(0, 1).toUpperCase() + title.substring(1);
            } catch (Exception ignored) {
            }
        }
        topSitesViewHolder.titleView.setText(title);
        Glide.with(this.context).load(((SiteItem) this.items.get(i)).iconUrl).placeholder(R.drawable.top_sites_bg).centerCrop().into(topSitesViewHolder.iconView);
        // When searchRef is null the listener is left untouched, so a recycled row keeps any
        // listener set by an earlier bind.
        if (this.searchRef != null) {
            topSitesViewHolder.itemView.setOnClickListener(new SiteItemClickListener(2, this, topSitesViewHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TopSitesViewHolder(LayoutInflater.from(this.context).inflate(R.layout.top_sites_item, viewGroup, false));
    }
}
