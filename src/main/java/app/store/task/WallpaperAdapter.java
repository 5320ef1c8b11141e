/*
 * RecyclerView adapter for a grid of wallpaper thumbnails. Each bind first looks for a decoded
 * bitmap in a small cache keyed by the item's image URL, then tries a local file, then a Glide
 * load of the URL, and otherwise shows a placeholder drawable. An out-of-memory error along the
 * way also ends in the placeholder. Cell width and height are fixed once in the constructor and
 * applied to every bound row, and each row gets a click listener for its item.
 */
package app.store.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.sidebar.SiteItemClickListener;

import graphics.PlaceholderDrawable;
import model.WallpaperItem2;
import util.ThemeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;

public final class WallpaperAdapter extends RecyclerView.Adapter {
    public final LruCache bitmapCache;
    public final Context context;
    public final LayoutInflater inflater;
    public final int itemHeight;
    public final int itemWidth;
    public final List items;
    public final PlaceholderDrawable placeholder;

    public WallpaperAdapter(Activity activity, ArrayList arrayList) {
        this.context = activity;
        this.items = arrayList;
        this.placeholder = new PlaceholderDrawable(activity);
        // Width is the shorter screen side minus three 12 dp gaps, halved for two columns. For
        // example, a 1080 px short side with 12 dp at 36 px gives (1080 - 108) / 2 = 486, and the
        // height is 486 x 1.78 = 865 after truncation.
        this.itemWidth = (Math.min(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels) - (ThemeUtils.dpToPx(activity, 12.0f) * 3)) / 2;
        this.itemHeight = (int) (this.itemWidth * 1.78f);
        this.inflater = LayoutInflater.from(activity);
        // An android.util.LruCache without a sizeOf override counts each entry as 1, so it holds
        // at most 12 bitmaps and evicts the least recently used one.
        this.bitmapCache = new LruCache(12);
    }

    public static void showPlaceholder(final ImageView imageView, final PlaceholderDrawable placeholderDrawable) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        imageView.setImageDrawable(placeholderDrawable);
    }


    /**
     * On a cache miss, decodes the item's local file at full size and stores the result under the
     * image URL of the item at this position. If decoding yields null, the file is deleted, so a
     * later bind no longer finds it and falls through to the URL or the placeholder.
     */
    public final void loadLocalBitmap(final ImageView imageView, final WallpaperItem2 wallpaperItem2, final int position) {
        final PlaceholderDrawable placeholderDrawable = this.placeholder;
        try {
            final String c = wallpaperItem2.localPath;
            final String b = ((WallpaperItem2) this.items.get(position)).imageUrl;
            Bitmap bitmap;
            if (b != null) {
                bitmap = (Bitmap) this.bitmapCache.get(b);
            }
            else {
                bitmap = null;
            }
            Bitmap decodeFile;
            if ((decodeFile = bitmap) == null) {
                decodeFile = BitmapFactory.decodeFile(c);
                if (decodeFile == null) {
                    try {
                        new File(c).delete();
                        decodeFile = bitmap;
                    }
                    catch (Exception ex) {
                        decodeFile = bitmap;
                    }
                }
                else {
                    if (b != null) {
                        this.bitmapCache.put(b, decodeFile);
                    }
                }
            }
            // At this point the value is the cached bitmap, a newly decoded one, or null after a
            // failed decode.
            if (decodeFile == null) {
                imageView.setImageDrawable(placeholderDrawable);
            }
            else {
                imageView.setImageBitmap(decodeFile);
            }
        }
        catch (OutOfMemoryError outOfMemoryError) {
            System.gc();
            imageView.setImageDrawable(placeholderDrawable);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
        final WallpaperItem2 wallpaperItem2 = (WallpaperItem2) this.items.get(position);
        final ImageView thumbnail = wallpaperViewHolder.thumbnail;
        final PlaceholderDrawable placeholderDrawable = this.placeholder;
        try {
            final String url = wallpaperItem2.imageUrl;
            Bitmap bitmap;
            if (url != null) {
                bitmap = (Bitmap) this.bitmapCache.get(url);
            }
            else {
                bitmap = null;
            }
            // Clearing any pending Glide request first stops a load started for an earlier item
            // from landing in this recycled view after it is bound again.
            Glide.with(this.context).clear(thumbnail);
            if (bitmap == null) {
                // An empty path becomes new File(""), which does not exist, so such items go
                // straight to the URL branch.
                final File file = new File(TextUtils.isEmpty(wallpaperItem2.localPath) ? "" : wallpaperItem2.localPath);
                // Files whose size in whole kilobytes is at most 1 are deleted first. A 1500-byte
                // file gives 1 and is removed; a 2048-byte file gives 2 and is kept.
                if (file.exists() && (int) file.length() / 1024 <= 1) {
                    file.delete();
                }
                if (file.exists()) {
                    this.loadLocalBitmap(thumbnail, wallpaperItem2, position);
                }
                else if (!TextUtils.isEmpty(wallpaperItem2.imageUrl)) {
                    Glide.with(this.context).load(wallpaperItem2.imageUrl).placeholder(placeholderDrawable).into(thumbnail);
                }
                else {
                    showPlaceholder(thumbnail, placeholderDrawable);
                }
            }
            else {
                thumbnail.setImageBitmap(bitmap);
            }
        }
        catch (OutOfMemoryError outOfMemoryError) {
            System.gc();
            showPlaceholder(thumbnail, placeholderDrawable);
        }
        catch (Exception ex) {
            showPlaceholder(thumbnail, placeholderDrawable);
        }
        // Sizing runs after the try blocks, so every cell gets the fixed size even when loading
        // failed.
        final ViewGroup.LayoutParams layoutParams = wallpaperViewHolder.itemView.getLayoutParams();
        layoutParams.width = this.itemWidth;
        layoutParams.height = this.itemHeight;
        wallpaperViewHolder.itemView.setOnClickListener(new SiteItemClickListener(3, this, wallpaperItem2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        return new WallpaperViewHolder(this.inflater.inflate(R.layout.wallpaper_latest_view_item, viewGroup, false));
    }
}
