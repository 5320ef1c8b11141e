/*
 * Holds the views of one live wallpaper grid cell and sizes the preview to the cell size that the
 * adapter computes.
 */
package wallpaper.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final ImageView previewView;
    public final LinearLayout viewsLayout;
    public final TextView viewsText;
    public final TextView nameText;
    public final ImageView primeIcon;

    public WallpaperViewHolder(WallpaperAdapter adapter, View itemView) {
        super(itemView);
        // previewView is used right away below, and the adapter null-checks only primeIcon among
        // these lookups.
        this.previewView = itemView.findViewById(R.id.iv_preview);
        this.viewsLayout = itemView.findViewById(R.id.ll_views);
        this.viewsText = itemView.findViewById(R.id.tv_views);
        this.nameText = itemView.findViewById(R.id.wallpaper_name);
        this.primeIcon = itemView.findViewById(R.id.prime_icon);
        // Every holder gets the same fixed size, taken from the adapter's itemWidth and
        // itemHeight.
        ViewGroup.LayoutParams params = this.previewView.getLayoutParams();
        params.width = adapter.itemWidth;
        params.height = adapter.itemHeight;
        this.previewView.setLayoutParams(params);
        // Taps go to WallpaperAdapter.onClick, which reads the item position from this view's tag.
        this.previewView.setOnClickListener(adapter);
    }
}
