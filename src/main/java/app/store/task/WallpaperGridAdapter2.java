/*
 * Fills a grid of local wallpapers whose first cell is a separate choose item, with each later
 * cell showing wallpaperPaths at position minus one, so getCount adds one. Cells are square and
 * are sized once from the screen width and the column count. getView reuses a recycled view only
 * if its id matches the layout the position needs, and bindItem loads the image with Glide at the
 * cell size and tags the view with the file name.
 */
package app.store.task;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrovan.theme.store.MineWallpaperView;
import com.weather.widget.FeedbackUtils;

import java.io.File;

import launcher.launcher.note.R;

public final class WallpaperGridAdapter2 extends BaseAdapter {
    public final int itemHeight;
    public final int itemWidth;
    public final MineWallpaperView wallpaperView;

    public WallpaperGridAdapter2(MineWallpaperView view) {
        this.wallpaperView = view;
        int columns = view.getContext().getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        // For example, a width of 1080 with 3 columns gives (1080 - 6) / 3 = 358, and integer
        // division drops any remainder.
        int width = FeedbackUtils.screenWidth - 6;
        this.itemWidth = width / columns;
        // Multiplying by 1.0 keeps the height equal to the width.
        this.itemHeight = (int) (((float) this.itemWidth) * 1.0f);
    }

    public final boolean bindItem(int position, View view) {
        // Position 0 has no image, so it always returns false.
        if (position != 0) {
            ImageView wallpaperView = (ImageView) view.findViewById(R.id.wallpaperitem);
            if (wallpaperView != null) {
                MineWallpaperView local = this.wallpaperView;
                int actualPos = position - 1;
                com.bumptech.glide.Glide.with(local.activity)
                        .load(Uri.fromFile(new File((String) local.wallpaperPaths.get(actualPos))))
                        .override(this.itemWidth, this.itemHeight)
                        .centerCrop()
                        .placeholder(local.placeholder)
                        .into(wallpaperView);
                // The tag is the file name with every ".png" removed: "/w/blue.png" becomes
                // "blue".
                view.setTag(new File((String) local.wallpaperPaths.get(actualPos)).getName().replace(".png", ""));
                return true;
            }
        }
        return false;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.wallpaperView.wallpaperPaths.size() + 1;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int itemType) {
        // Items are just their positions.
        return Integer.valueOf(itemType);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int itemType) {
        return (long) itemType;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View resultView = convertView;

        if (resultView == null) {
            if (position != 0) {
                Activity context = this.wallpaperView.activity;
                resultView = LayoutInflater.from(context).inflate(R.layout.mine_wallpaper_view_item, parent, false);
                // The height is set on each inflation so every cell is square whatever the layout
                // declares.
                resultView.getLayoutParams().height = this.itemHeight;
            } else {
                Activity context = this.wallpaperView.activity;
                resultView = LayoutInflater.from(context).inflate(R.layout.mine_wallpaper_view_item_position0, parent, false);
                resultView.getLayoutParams().height = this.itemHeight;
            }
        } else if (position != 0) {
            // A recycled view whose id does not match is dropped and a fresh one inflated.
            if (resultView.getId() != R.id.local_wallpaper_item) {
                Activity context = this.wallpaperView.activity;
                resultView = LayoutInflater.from(context).inflate(R.layout.mine_wallpaper_view_item, parent, false);
                resultView.getLayoutParams().height = this.itemHeight;
            }
        } else if (resultView.getId() != R.id.local_wallpaper_choose_item) {
            Activity context = this.wallpaperView.activity;
            resultView = LayoutInflater.from(context).inflate(R.layout.mine_wallpaper_view_item_position0, parent, false);
            resultView.getLayoutParams().height = this.itemHeight;
        }

        // If a non-zero position could not be bound, a fresh cell is inflated and bound again, and
        // that second result is not checked.
        if (!bindItem(position, resultView) && position != 0) {
            resultView = LayoutInflater.from(this.wallpaperView.activity).inflate(R.layout.mine_wallpaper_view_item, parent, false);
            resultView.getLayoutParams().height = this.itemHeight;
            bindItem(position, resultView);
        }

        return resultView;
    }
}
