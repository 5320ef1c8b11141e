/*
 * Holds the item layout's ImageView, found once when the holder is created so that each later bind
 * reuses it without another lookup.
 */
package app.launcher.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public final ImageView image;

    public ImageViewHolder(View itemView) {
        super(itemView);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.item_view_show_img);
        this.image = imageView;
    }
}
