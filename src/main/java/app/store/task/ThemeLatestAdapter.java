/*
 * Backs a grid of theme cards plus one trailing tile, sizing each preview from the screen width
 * and the column count. getView binds each card: it cancels any Glide load still attached to the
 * recycled ImageView and shows a placeholder. It then draws a preview from an installed package's
 * resources, a remote URL, a bundled drawable or a local file, and fills in the name and like
 * count. Decoded previews live in a shared LruCache keyed by package name, whose values are
 * one-element Bitmap arrays, so a holder can be cached before its bitmap exists and filled in
 * later. The like count and liked flag of the row being bound are kept in fields that every
 * getView call overwrites.
 */
package app.store.task;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.welrovan.theme.store.ThemeTabActivity;
import com.weather.widget.FeedbackUtils;
import graphics.PlaceholderDrawable;
import model.ThemeItem;
import res.IconTheme;
import app.launcher.ui.ActionClickListener;
import themefile.ThemeFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;

public final class ThemeLatestAdapter extends BaseAdapter {

    /**
     * Theme entries, each cast to ThemeItem when read; a null list makes getCount return 0, so the
     * grid is empty.
     */
    public final List items;
    public Activity activity;
    /**
     * Preview size in pixels, fixed at construction and used both for every card's ImageView and
     * for every decode.
     */
    public final int itemWidth, itemHeight;
    public LayoutInflater inflater;
    /**
     * Like count and liked flag of the row most recently bound in getView; each call overwrites
     * them.
     */
    public int likeNum;
    public Boolean themeLiked;
    public final int columns;

    public final PlaceholderDrawable placeholder;
    /**
     * Holds up to 10 package names, each mapped to a one-element Bitmap array; a slot that is
     * still null means no decode has succeeded yet, and the next load tries again.
     */
    public final LruCache bitmapCache;

    /**
     * Drawable names tried in this order when a theme package names no preview through its
     * theme_preview1 string; the first one found wins.
     */
    public static final String[] PREVIEW_KEYS = {"theme_preview1", "theme_preview", "preview", "preview1", "themepreview"};

    /**
     * When set, remote previews are requested at low priority instead of high.
     */
    public boolean lowPriority = false;

    public ThemeLatestAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        placeholder = new PlaceholderDrawable(this.activity);
        if (ThemeTabActivity.isSmallScreen) {
            this.activity.getResources();
        }

        bitmapCache = new LruCache<String, Bitmap[]>(10);

        this.items = items;

        columns = this.activity.getResources().getInteger(R.integer.theme_grid_columns_online);
        // Width left after columns + 1 gaps of 14 dp, split across the columns; the height keeps a
        // 1.78 ratio. For example, a 1080 px screen at density 3 with 3 columns leaves 1080 -
        // 4*14*3 = 912 px, so each card is 304 px wide and (int)(1.78*304) = 541 px tall.
        float itemWidthPx = FeedbackUtils.screenWidth - (columns + 1) * 14 * FeedbackUtils.density;
        this.itemWidth = (int) (1.0f * itemWidthPx / columns);
        this.itemHeight = (int) (1.78f * itemWidth);

        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        // One position beyond the items holds the trailing tile that getView draws after the last
        // theme.
        return items != null ? (items.size()+1) : 0;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Decodes the local preview at filePath to the card size, reusing the bitmap cached under the
     * item's package name. A file that fails to decode is deleted and null is returned. With a
     * null package name the holder is never cached, so every call decodes again.
     */
    public final Bitmap loadItemBitmap(int position, String filePath) {

        final ThemeItem themeItem = (ThemeItem) items.get(position);
        Bitmap bitmap;
        String key = themeItem.packageName;

        Bitmap[] wrappedBitmap = null;
        if (key != null) {
            wrappedBitmap = (Bitmap[]) bitmapCache.get(key);
        }

        // The empty holder goes into the cache first, so a successful decode below fills the
        // cached entry in place.
        if (wrappedBitmap == null) {
            wrappedBitmap = new Bitmap[1];
            if (key != null) {
                bitmapCache.put(key, wrappedBitmap);
            }
        }

        if (wrappedBitmap[0] == null) {
            bitmap = ThemeFileUtils.decodeFile(itemWidth, itemHeight, filePath);

            if (bitmap == null) {
                try {
                    new File(filePath).delete();
                } catch (Exception e) {
                }
            } else {
                wrappedBitmap[0] = bitmap;
            }
        } else {
            bitmap = wrappedBitmap[0];
        }

        return bitmap;
    }

    /**
     * Returns a theme package's own preview drawable, decoded to the card size and cached under
     * the package name. If the package is not installed, its lookups use this app's own context
     * instead. A failed decode leaves the slot null, so the next call tries again.
     */
    public final Bitmap loadPackagePreview(String packageName) {
        Context otherActivity = null;
        Bitmap[] wrappedBitmap = null;

        if (packageName != null) {
            wrappedBitmap = (Bitmap[]) bitmapCache.get(packageName);
        }

        // try to create package context
        if (wrappedBitmap == null || wrappedBitmap[0] == null) {
            if (items == null) {
                return null;
            }

            try {
                otherActivity = activity.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                otherActivity = activity;
            }

            if (otherActivity != null) {
                // A fresh holder replaces any cached one whose slot is still empty.
                wrappedBitmap = new Bitmap[1];
                if (packageName != null) {
                    bitmapCache.put(packageName, wrappedBitmap);
                }
            } else {
                return null;
            }
        }

        // try to load bitmap
        if (wrappedBitmap[0] == null) {
            // otherActivity is always set here: an empty slot means the block above ran and did
            // not return.
            Resources r = otherActivity.getResources();
            int resId = 0;

            // Eight fixed package names map to preview drawables looked up by name under this
            // app's package name rather than the theme's.
            if (packageName.equals("com.oro.launcher.Native")) {
                resId = r.getIdentifier("theme_preview_native", "drawable", activity.getPackageName());
            } else if (packageName.equals("com.oro.launcher.o")) {
                resId = r.getIdentifier("theme_preview_android_o", "drawable", activity.getPackageName());
            } else if (packageName.equals("com.oro.launcher.o.round")) {
                resId = r.getIdentifier("theme_preview_android_o_round", "drawable", activity.getPackageName());
            } else if (packageName.equals("com.oro.launcher.o.teardrop")) {
                resId = r.getIdentifier("theme_preview_android_o_teardrop", "drawable", activity.getPackageName());
            } else if (packageName.equals("com.oro.launcher.o.square")) {
                resId = r.getIdentifier("theme_preview_android_square", "drawable", activity.getPackageName());
            } else if (packageName.equals("com.oro.launcher.o.ios")) {
                resId = r.getIdentifier("theme_preview_android_ios", "drawable", activity.getPackageName());
            } else if (packageName.equals("com.oro.launcher.o.s8")) {
                resId = r.getIdentifier("theme_preview_android_s8", "drawable", activity.getPackageName());
            } else if (packageName.equals("com.oro.launcher.o.s8_no_unity")) {
                resId = r.getIdentifier("theme_preview_android_s8_no_unity", "drawable", activity.getPackageName());
            } else {
                Resources otherResources = otherActivity.getResources();

                // Any other theme package may name its preview through a string resource called
                // theme_preview1, whose value is the name of a drawable in the same package.
                int descResId = otherResources.getIdentifier("theme_preview1", "string", otherActivity.getPackageName());

                if (descResId > 0) {
                    String drawableName = otherResources.getString(descResId);
                    resId = otherResources.getIdentifier(drawableName, "drawable", otherActivity.getPackageName());
                }

                if (resId == 0) {
                    // If that gives nothing, the common names are tried in order; resId stays 0
                    // when none of them exists.
                    for (String key : PREVIEW_KEYS) {
                        resId = otherResources.getIdentifier(key, "drawable", otherActivity.getPackageName());
                        if (resId > 0) {
                            break;
                        }
                    }
                }
            }

            wrappedBitmap[0] = ThemeFileUtils.decodeResource(r, resId, itemWidth, itemHeight);
        }

        return wrappedBitmap[0];
    }

    /**
     * Shows the cached or decoded local preview. On a null result it shows the placeholder and
     * removes the preview file; on OutOfMemoryError it asks for a collection and falls back to the
     * placeholder.
     */
    public final void showLocalPreview(ImageView imageView, ThemeItem themeItem, int position) {
        Bitmap bmp;

        try {
            bmp = loadItemBitmap(position, themeItem.previewPath);
            if (bmp == null) {
                imageView.setImageDrawable(placeholder);
                ThemeFileUtils.deleteFile(themeItem.previewPath);
            } else {
                imageView.setImageDrawable(new BitmapDrawable(bmp));
            }
        } catch (OutOfMemoryError e2) {
            System.gc();
            imageView.setImageDrawable(placeholder);
        }
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.theme_latest_view_item, parent, false);
        }

        LinearLayout description_container = (LinearLayout) view.findViewById(R.id.description_container);
        TextView name = (TextView) view.findViewById(R.id.theme_name);
        ImageView theme_like_icon = (ImageView) view.findViewById(R.id.theme_like_icon);
        TextView theme_like_num = (TextView) view.findViewById(R.id.theme_like_num);
        LinearLayout theme_like = (LinearLayout) view.findViewById(R.id.theme_like);
        final ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        ImageView prime_icon = (ImageView) view.findViewById(R.id.prime_icon);
        // Every card's image is forced to the computed size so the grid stays uniform whatever the
        // bitmap's own size.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        imageView.setLayoutParams(layoutParams);
        // The trailing tile's description is GONE when the tile starts a new row and INVISIBLE
        // when it shares a row, where it still takes up space. For example, with 3 columns and 7
        // themes the tile is position 7, and 7 % 3 = 1 makes it INVISIBLE.
        if (position == items.size()) {
            if (columns == 2) {
                if (position % 2 == 0) {
                    description_container.setVisibility(View.GONE);
                } else if (position % 2 == 1) {
                    description_container.setVisibility(View.INVISIBLE);
                }
            } else if (columns == 3) {
                if (position % 3 == 0) {
                    description_container.setVisibility(View.GONE);
                } else if (position % 3 == 1 || position % 3 == 2) {
                    description_container.setVisibility(View.INVISIBLE);
                }
            }

            Glide.with(activity)
                    .load(R.drawable.theme_latest_more_themes)
                    .into(imageView);

            imageView.setOnClickListener(new ActionClickListener(this, 3));
        } else if (position < items.size()) {
            // Reset to visible because a recycled view may have been the trailing tile.
            description_container.setVisibility(View.VISIBLE);
            final ThemeItem themeItem = (ThemeItem) items.get(position);
            if (prime_icon != null) {
                if (themeItem.isPrime) {
                    prime_icon.setVisibility(View.VISIBLE);
                } else {
                    prime_icon.setVisibility(View.GONE);
                }
            }

            imageView.setOnClickListener(new ThemeItemClickListener(this, themeItem, position));

            try {
                // Cancels any Glide request still bound to this recycled ImageView, so a late
                // result for another row cannot replace this card's image.
                Glide.with(activity).clear(imageView);
                imageView.setImageDrawable(placeholder);
                // Installed themes first show the preview from their own package; a Glide request
                // below may still replace it.
                if (!themeItem.isBuiltIn) {
                    Bitmap previewBitmap = loadPackagePreview(themeItem.packageName);
                    if (previewBitmap != null) {
                        imageView.setImageBitmap(previewBitmap);
                    }
                }

                // Without a local preview file, or for built-in themes, the image comes from the
                // remote URL when there is one, and otherwise from a bundled drawable chosen by
                // package name. A package not in that list keeps whatever is already shown. In all
                // other cases the local file is used.
                if (!ThemeFileUtils.fileExists(themeItem.previewPath) || themeItem.isBuiltIn) {
                    if (themeItem.previewUrl != null) {
                        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(themeItem.previewUrl).placeholder(placeholder);
                        if (lowPriority) {
                            requestBuilder = requestBuilder.priority(Priority.LOW);
                        } else {
                            requestBuilder = requestBuilder.priority(Priority.HIGH);
                        }
                        requestBuilder.into(imageView);
                    } else {
                        switch (themeItem.packageName) {
                            case "com.oro.launcher.Native":
                                Glide.with(activity).load(activity.getResources().getIdentifier("theme_preview_native", "drawable", activity.getPackageName())).placeholder(placeholder).into(imageView);
                                break;
                            case "com.oro.launcher.o":
                                Glide.with(activity).load(activity.getResources().getIdentifier("theme_preview_android_o", "drawable", activity.getPackageName())).placeholder(placeholder).into(imageView);
                                break;
                            case "com.oro.launcher.o.round":
                                Glide.with(activity).load(activity.getResources().getIdentifier("theme_preview_android_o_round", "drawable", activity.getPackageName())).placeholder(placeholder).into(imageView);
                                break;
                            case "com.oro.launcher.o.teardrop":
                                Glide.with(activity).load(activity.getResources().getIdentifier("theme_preview_android_o_teardrop", "drawable", activity.getPackageName())).placeholder(placeholder).into(imageView);
                                break;
                            case "com.oro.launcher.o.square":
                                Glide.with(activity).load(activity.getResources().getIdentifier("theme_preview_android_square", "drawable", activity.getPackageName())).placeholder(placeholder).into(imageView);
                                break;
                            case "com.oro.launcher.o.ios":
                                Glide.with(activity).load(activity.getResources().getIdentifier("theme_preview_android_ios", "drawable", activity.getPackageName())).placeholder(placeholder).into(imageView);
                                break;
                            case "com.oro.launcher.o.s8":
                                Glide.with(activity).load(activity.getResources().getIdentifier("theme_preview_android_s8", "drawable", activity.getPackageName())).placeholder(placeholder).into(imageView);
                                break;
                            case "com.oro.launcher.o.s8_no_unity":
                                Glide.with(activity).load(activity.getResources().getIdentifier("theme_preview_android_s8_no_unity", "drawable", activity.getPackageName())).placeholder(placeholder).into(imageView);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    showLocalPreview(imageView, themeItem, position);
                }
            } catch (OutOfMemoryError e2) {
                // Any OutOfMemoryError or other exception while loading leaves the card showing
                // the placeholder.
                System.gc();
                imageView.setImageDrawable(placeholder);
            } catch (Exception e) {
                imageView.setImageDrawable(placeholder);
            }

            name.setText(themeItem.name);
            likeNum = IconTheme.getThemeLikeNum(activity, themeItem.likeCount, themeItem.name);
            themeLiked = IconTheme.getThemeIsLike(activity, themeItem.name);
            // The stored count is kept only if it equals the server count or is one above it;
            // otherwise both the display and the store are reset to the server count. For example,
            // with likeCount 20 a stored 21 shows 21, while a stored 23 or 19 shows and saves 20.
            if (likeNum - themeItem.likeCount > 1 || likeNum - themeItem.likeCount < 0) {
                likeNum = themeItem.likeCount;
                IconTheme.setThemeLikeNum(activity, themeItem.likeCount, themeItem.name);
            }
            theme_like_num.setText(likeNum + "");
            // Copies the stored liked flag onto the item, which is handed to the like listener
            // below.
            themeItem.isLiked = themeLiked;
            if (themeLiked) {
                theme_like_icon.setImageResource(R.drawable.ic_love_selected);
            } else {
                theme_like_icon.setImageResource(R.drawable.ic_love);
            }
            theme_like.setOnClickListener(new LikeClickListener2(this, themeItem, theme_like_num, theme_like_icon));
            view.setTag(themeItem);
        }
        return view;
    }
}
