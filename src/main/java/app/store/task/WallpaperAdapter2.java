/*
 * Backs a wallpaper thumbnail grid from a caller-supplied list of wallpaper items, loading each
 * image with Glide into square-ish cells sized from the screen width. The constructor fixes the
 * cell height once. getView stretches every row to it and tags the row with its item. clearItems
 * wipes each item's fields, drops the list and inflater, and empties the cache, after which the
 * adapter reports zero items.
 */
package app.store.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.bumptech.glide.Glide;
import com.weather.widget.FeedbackUtils;

import java.util.List;

import model.WallpaperItem2;
import launcher.launcher.note.R;

public final class WallpaperAdapter2 extends BaseAdapter {
    public List items;
    public final LruCache cache;
    public final Context context;
    public final int itemSize;
    public LayoutInflater inflater;

    public WallpaperAdapter2(Context context, List list) {
        this.context = context;
        // An LruCache built with a plain entry count and no sizeOf override holds at most 22
        // entries.
        this.cache = new LruCache(22);
        this.items = list;
        int columns = context.getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        // Six pixels are subtracted before integer division by the column count, e.g. a
        // 1080-pixel-wide screen with 3 columns gives (1080 - 6) / 3 = 358 pixels; the 1.0f factor
        // leaves the value unchanged.
        itemSize = (int) ((float) (((FeedbackUtils.screenWidth - 6) / columns)) * 1.0f);

        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    }

    public final void clearItems() {
        this.inflater = null;
        for (Object o : this.items) {
            WallpaperItem2 wallpaperItem = (WallpaperItem2) o;
            wallpaperItem.buffer = null;
            wallpaperItem.recycled = true;
            wallpaperItem.title = null;
            wallpaperItem.count = 0;
            wallpaperItem.flag = false;
            wallpaperItem.imageUrl = null;
            wallpaperItem.localPath = null;
            wallpaperItem.thumbnailUrl = null;
            wallpaperItem.extra = null;
            wallpaperItem.tag = null;
        }

        // The list is cleared after each item is reset, so the list passed to the constructor is
        // emptied as well.
        this.items.clear();
        this.items = null;
        LruCache lruCache = this.cache;
        if (lruCache != null) {
            lruCache.evictAll();
        }
    }

    public final int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public final Object getItem(int i) {
        return this.items.get(i);
    }

    public final long getItemId(int i) {
        return (long) i;
    }

    public final View getView(int i, View convertView, ViewGroup parent) {
        View inView = convertView;
        if (inView == null) {
            inView = this.inflater.inflate(R.layout.wallpaper_latest_view_item, parent, false);
        }

        // The height is reapplied on every bind, including recycled rows, so each cell keeps the
        // same height.
        inView.getLayoutParams().height = this.itemSize;
        WallpaperItem2 item = (WallpaperItem2) this.items.get(i);

        ImageView wallpaperItem = inView.findViewById(R.id.wallpaperitem);
        Glide.with(wallpaperItem).load(item.imageUrl).placeholder(R.drawable.ic_wallpaper_default_images).into(wallpaperItem);
        // The tag carries the item itself, letting click handlers recover the wallpaper without
        // the position.
        inView.setTag(item);
        return inView;
    }

}
