/*
 * Holds the single icon view of one favorites-grid cell, inflated from favorites_item by
 * FavoritesAdapter; the image and click handler are set at bind time.
 */
package app.sidebar.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;

    public FavoriteViewHolder(View itemView) {
        super(itemView);
        this.icon = (ImageView) itemView.findViewById(R.id.iv);
    }
}
