/*
 * Caches the icon and title views of a recent-app item layout so RecentAppsAdapter can fill them
 * on each bind without repeated lookups.
 */
package app.recent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

public final class RecentAppViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleView;

    public RecentAppViewHolder(View view) {
        super(view);
        this.iconView = (ImageView) view.findViewById(R.id.recent_app_icon);
        this.titleView = (TextView) view.findViewById(R.id.recent_app_title);
    }
}
