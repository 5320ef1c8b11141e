/*
 * Binds a list of ThemeItems to rows with a preview image sized from the screen, the name, a prime
 * badge and a like control. Previews load through Glide with a PlaceholderDrawable as placeholder.
 * Image taps go to a ResultClickListener and like-area taps to a LikeClickListener in mode 0.
 * likeNum and isLiked are shared scratch fields that every getView and every like click
 * overwrites. After release() drops the context, inflater and items, getCount reports 0 and
 * getView must not run.
 */
package app.store.task;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.LruCache;

import app.recent.ResultClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welrovan.theme.store.ThemeTabActivity;

import graphics.PlaceholderDrawable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import launcher.launcher.note.R;
import model.ThemeItem;

import res.IconTheme;

public final class ThemeListAdapter extends BaseAdapter {
    public final int itemWidth;
    public final int itemHeight;
    public final LruCache bitmapCache;
    public final PlaceholderDrawable imageLoader;
    public LayoutInflater inflater;
    public Context context;
    public List themes;
    public int likeNum;
    public boolean isLiked;

    public ThemeListAdapter(Context context, ArrayList themes) {
        this.context = context;
        this.imageLoader = new PlaceholderDrawable(context);
        if (ThemeTabActivity.isSmallScreen) {
            this.context.getResources();
        }

        this.bitmapCache = new LruCache(20);
        this.themes = themes;
        int columns = this.context.getResources().getInteger(R.integer.theme_grid_columns_online);
        // A 12 dp horizontal margin converted to pixels with the system display density.
        int hMargin = (int) (12 * Resources.getSystem().getDisplayMetrics().density);
        int screenSize = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
        // Items share the shorter screen side, with a margin before every column and one after the
        // last. Example: 1080 px, 3 columns, density 3 gives hMargin 36, width (1080 - 4*36)/3 =
        // 312, and height 312*1.78 = 555.
        this.itemWidth = (screenSize - (columns + 1) * hMargin) / columns;
        this.itemHeight = (int) (1.78F * (float) this.itemWidth);
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public final void release() {
        this.context = null;
        this.inflater = null;
        // Each item's release runs before the list is cleared and nulled.
        Iterator iterator = this.themes.iterator();

        while (iterator.hasNext()) {
            ThemeItem item = (ThemeItem) iterator.next();
            item.release();
        }

        this.themes.clear();
        this.themes = null;
        if (this.bitmapCache != null) {
            this.bitmapCache.evictAll();
        }

    }

    @Override
    public final int getCount() {
        // A null list after release yields 0 rows, so the list draws nothing.
        return this.themes != null ? this.themes.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return (ThemeItem) this.themes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Recycled rows are reused as they are; the badge, size, listeners, name and like
            // state below are set again on each call.
            view = this.inflater.inflate(R.layout.theme_latest_view_item, parent, false);
        }

        ThemeItem item = (ThemeItem) this.themes.get(position);
        TextView titleView = (TextView) view.findViewById(R.id.theme_name);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        ImageView primeImgView = (ImageView) view.findViewById(R.id.prime_icon);
        if (primeImgView != null) {
            primeImgView.setVisibility(item.isPrime ? View.VISIBLE : View.GONE);
        }

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = this.itemWidth;
        params.height = this.itemHeight;
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(new ResultClickListener(1, this, item));
        View likeIcon = view.findViewById(R.id.theme_like_icon);
        TextView likeNumText = (TextView) view.findViewById(R.id.theme_like_num);
        LinearLayout likeLayout = (LinearLayout) view.findViewById(R.id.theme_like);
        String imageUrl = item.previewUrl;
        // With an empty preview URL, no load is started for this row.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this.context).load(imageUrl).placeholder(this.imageLoader).priority(Priority.HIGH).into(imageView);
        }

        titleView.setText(item.name);
        this.likeNum = IconTheme.getThemeLikeNum(this.context, item.likeCount, item.name);
        this.isLiked = IconTheme.getThemeIsLike(this.context, item.name);
        // Example: stored 42 against server 41 gives 1 and is kept; stored 45 gives 4 and stored
        // 40 gives -1, and both are reset to 41 and saved.
        int addLike = this.likeNum - item.likeCount;
        // The stored count may be at most one above the server count
        if (addLike > 1 || addLike < 0) {
            this.likeNum = item.likeCount;
            IconTheme.setThemeLikeNum(this.context, this.likeNum, item.name);
        }

        likeNumText.setText("" + this.likeNum);
        ImageView likeIconView = (ImageView) likeIcon;
        // The item's isLiked follows the stored flag on every bind.
        item.isLiked = this.isLiked;
        likeIconView.setImageResource(this.isLiked ? R.drawable.ic_love_selected : R.drawable.ic_love);
        // Mode 0 selects the first branch of LikeClickListener.onClick.
        likeLayout.setOnClickListener(new LikeClickListener(this, item, likeNumText, likeIconView, 0));
        view.setTag(item);
        return view;
    }
}
