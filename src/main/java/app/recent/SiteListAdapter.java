package app.recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.SearchActivityRef;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welrovan.sidebar.SiteItemClickListener;

import java.util.List;

import launcher.launcher.note.R;

import site.SiteItem;

/**
 * Each element of sites must be a SiteItem, or binding fails at the cast.
 */
public final class SiteListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public List sites;
    public SearchActivityRef searchRef;

    public SiteListAdapter(Context context, List list) {
        this.context = context;
        this.sites = list;
    }

    @Override
    public final int getItemCount() {
        return this.sites.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TopSitesViewHolder topSitesViewHolder = (TopSitesViewHolder) viewHolder;
        String title = ((SiteItem) this.sites.get(i)).title;
        // Only the exact lowercase title "cnn" is shown fully upper-cased; every other title only
        // gets its first letter capitalised.
        if (title.equals("cnn")) {
            title = title.toUpperCase();
        } else {
            try {
                // An empty title makes substring(0, 1) throw, and the catch leaves it unchanged,
                // so empty titles show as empty text.
                title = title.substring(0, 1).toUpperCase() + title.substring(1);
            } catch (Exception ignored) {
            }
        }
        topSitesViewHolder.titleView.setText(title);
        ((RequestBuilder) ((RequestBuilder) Glide.g(this.context).h(((SiteItem) this.sites.get(i)).iconUrl).p(R.drawable.top_sites_bg)).h()).E(topSitesViewHolder.iconView);
        // Rows are clickable only when searchRef was set before binding; a row bound earlier keeps
        // no click listener until it is bound again.
        if (this.searchRef != null) {
            topSitesViewHolder.itemView.setOnClickListener(new SiteItemClickListener(2, this, topSitesViewHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TopSitesViewHolder(LayoutInflater.from(this.context).inflate(R.layout.top_sites_item, viewGroup, false));
    }
}
