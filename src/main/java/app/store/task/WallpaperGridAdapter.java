/*
 * Fills a grid whose first cell is a choose item and whose other cells show the images in the
 * WallpaperLocalView's wallpaperList, shifted by one. Cell sizes come from screen width, column
 * count and density. getView picks the layout by position and reuses a recycled view only when its
 * id matches that layout. bindItem loads the image with Glide, tags the view with the file name
 * and reports whether the view had an image slot.
 */
package app.store.task;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.WallpaperLocalView;
import com.weather.widget.FeedbackUtils;

import java.io.File;

import launcher.launcher.note.R;

public final class WallpaperGridAdapter extends BaseAdapter {
    public final int itemWidth;
    public final int itemHeight;
    public final WallpaperLocalView view;

    public WallpaperGridAdapter(WallpaperLocalView view) {
        this.view = view;
        int columns = view.getContext().getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        // Example: width 1080, 3 columns, density 3 gives (1080 - 4*10*3)/3 = 320 wide and 320*0.8
        // = 256 tall.
        this.itemWidth = (int) ((FeedbackUtils.screenWidth - (float) ((columns + 1) * 10) * FeedbackUtils.density) / (float) columns);
        this.itemHeight = (int) ((float) this.itemWidth * 0.8F);
    }

    @Override
    public final int getCount() {
        // One more than the list size, for the choose cell at position 0.
        return this.view.wallpaperList.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not a path.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int height = this.itemHeight;
        View view;
        if (convertView == null) {
            if (position != 0) {
                view = LayoutInflater.from(this.view.activity).inflate(R.layout.play_wallpaper_item, parent, false);
                view.getLayoutParams().height = height;
            } else {
                view = LayoutInflater.from(this.view.activity).inflate(R.layout.play_wallpaper_choose_item, parent, false);
                view.getLayoutParams().height = height;
            }
        } else if (position != 0) {
            // A recycled choose cell has the wrong id for an image cell, so a fresh image layout
            // is inflated instead of reusing it.
            if (convertView.getId() != R.id.local_wallpaper_item) {
                view = LayoutInflater.from(this.view.activity).inflate(R.layout.play_wallpaper_item, parent, false);
                view.getLayoutParams().height = height;
            } else {
                view = convertView;
            }
        } else if (convertView.getId() != R.id.local_wallpaper_choose_item) {
            view = LayoutInflater.from(this.view.activity).inflate(R.layout.play_wallpaper_choose_item, parent, false);
            view.getLayoutParams().height = height;
        } else {
            view = convertView;
        }

        // A recycled view without the image slot fails to bind, so it is replaced by a fresh image
        // layout and bound again. Position 0 always returns false and is left as it is.
        if (!this.bindItem(position, view) && position != 0) {
            view = LayoutInflater.from(this.view.activity).inflate(R.layout.play_wallpaper_item, parent, false);
            view.getLayoutParams().height = height;
            this.bindItem(position, view);
        }

        return view;
    }

    // Position 0 is the "choose" item; the others show a local wallpaper.
    public final boolean bindItem(int position, View view) {
        if (position != 0) {
            ImageView wallpaperItemView = (ImageView) view.findViewById(R.id.wallpaperitem);
            if (wallpaperItemView != null) {
                String path = (String) this.view.wallpaperList.get(position - 1);
                Glide.with(this.view.activity).load(Uri.fromFile(new File(path))).override(this.itemWidth, this.itemHeight).centerCrop().placeholder(this.view.defaultDrawable).into(wallpaperItemView);
                String name = (new File((String) this.view.wallpaperList.get(position - 1))).getName();
                // Example: sunset.png is tagged as sunset; WallpaperDeleteClickListener rebuilds
                // file names from this tag.
                view.setTag(name.replace(".png", ""));
                return true;
            }
        }

        return false;
    }
}
