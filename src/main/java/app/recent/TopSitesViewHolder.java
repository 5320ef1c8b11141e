/*
 * Caches the icon and title views of a top-site item layout so an adapter can fill them on bind
 * without repeated view lookups.
 */
package app.recent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

public final class TopSitesViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleView;

    public TopSitesViewHolder(View view) {
        super(view);
        this.iconView = (ImageView) view.findViewById(R.id.top_sites_icon);
        this.titleView = (TextView) view.findViewById(R.id.top_sites_title);
    }
}
