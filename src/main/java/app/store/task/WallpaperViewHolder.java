/*
 * View holder for a wallpaper grid cell that finds its thumbnail image view once at creation, so
 * binding can set images without repeating the lookup.
 */
package app.store.task;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;

    public WallpaperViewHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(R.id.wallpaperitem);
        final ImageView imageView = (ImageView) view.findViewById(R.id.prime_icon);
    }
}
