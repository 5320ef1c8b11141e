/*
 * Feeds a theme grid in which each row gets a preview card sized from the screen width, a click
 * listener, its name, and an apply overlay shown only for the applied theme. For a theme not built
 * in, bindThemeImage first tries a preview drawable from the theme's package, then the package
 * icon on a palette color, then a placeholder. A local preview file, a preview URL loaded by
 * Glide, or a bundled drawable matched by package name then replaces that, checked in that order.
 * Bitmaps, icons and colors are cached per package name in maps that live as long as the adapter.
 */
package app.store.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.weather.widget.FeedbackUtils;

import graphics.PlaceholderDrawable;
import launcher.launcher.note.R;
import model.ThemeItem;
import themefile.ThemeFileUtils;

public final class ThemeGridAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Raw list of ThemeItem. getCount treats null as empty, but getItem and getView assume it is
     * set.
     */
    public List themes;
    /**
     * Maps a package name to a one-element Bitmap array. loadThumbnail and loadThemePreview share
     * it, so whichever fills a package's slot first supplies the bitmap for both.
     */
    public final HashMap bitmapCache;
    /**
     * Maps a package name to the palette color first drawn for it, so an icon card keeps the same
     * background each time it is rebound.
     */
    public final HashMap colorCache;
    /**
     * Drawable names tried in this order when a theme package has no usable theme_preview1 string.
     */
    public static final String[] previewNames = {"theme_preview1", "theme_preview", "preview", "preview1", "themepreview"};
    /**
     * Maps a package name to its app icon bitmap, stored once an icon has been shown.
     */
    public final HashMap iconCache;
    /**
     * Card size in pixels, fixed at construction and used for the image, the apply overlay and
     * bitmap decoding.
     */
    public final int itemWidth;
    public final int itemHeight;
    public final PlaceholderDrawable placeholderDrawable;
    public final PackageManager packageManager;
    /**
     * Four background colors for icon cards, indexed with a random value from 0 to 3.
     */
    public final Integer[] colorPalette;
    /**
     * Set only by getView.
     */
    public ThemeItem selectedItem = null;
    public int selectedPosition = -1;

    public ThemeGridAdapter(Context context, ArrayList themes) {
        this.colorPalette = new Integer[]{-9122305, -1379187, -80821, -1399809};
        this.context = context;
        this.bitmapCache = new HashMap();
        this.placeholderDrawable = new PlaceholderDrawable(context);
        this.iconCache = new HashMap();
        this.colorCache = new HashMap();
        this.packageManager = context.getPackageManager();
        this.themes = themes;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int numColumns = this.context.getResources().getInteger(R.integer.theme_grid_columns_latest);
        // One more gap than there are columns, counting both outer edges.
        int horizontalSpacing = numColumns + 1;

        // Screen width minus 14 spacing units per gap, shared among the columns
        this.itemWidth = (int) ((FeedbackUtils.screenWidth - horizontalSpacing * 14 * FeedbackUtils.density) / numColumns);
        // Example: 3 columns, density 2 and a 1080-pixel screen give (1080 - 4*14*2) / 3 = 322
        // wide, then 322 * 1.78 = 573 high after truncation.
        this.itemHeight = (int) ((float) itemWidth * 1.78f);
    }

    /**
     * Decodes the preview file for the theme at position to card size and caches it under that
     * theme's package name. The result is null when decoding fails.
     */
    public final Bitmap loadThumbnail(int position, String file) {
        ThemeItem item = (ThemeItem) this.themes.get(position);
        Bitmap[] holders = (Bitmap[]) this.bitmapCache.get(item.packageName);

        if (holders == null) {
            holders = new Bitmap[1];
            this.bitmapCache.put(item.packageName, holders);
        }
        // A cached bitmap skips decoding, so the file argument matters only on the first call for
        // a package.
        if (holders[0] == null) {
            holders[0] = ThemeFileUtils.decodeFile(itemWidth, itemHeight, file);
            if (holders[0] == null) {
                try {
                    // An undecodable file is removed so that a later bind finds no file and falls
                    // through to the other image sources. Either way null is returned.
                    new File(file).delete();
                } catch (Exception e) {
                    return holders[0];
                }
            }
        }
        return holders[0];
    }

    /**
     * Loads the preview drawable that a theme package ships, decoded to card size, through a
     * package context for that theme.
     */
    public final Bitmap loadThemePreview(String packageName) {
        Context remoteContext = null;

        Bitmap[] holders = (Bitmap[]) this.bitmapCache.get(packageName);
        if (holders == null) {
            if (this.themes == null) {
                return null;
            }
            try {
                remoteContext = this.context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                // If the package is not installed, the lookup runs against this app's own
                // resources instead.
                remoteContext = this.context;
            }
            if (remoteContext == null) {
                return null;
            }
            holders = new Bitmap[1];
            this.bitmapCache.put(packageName, holders);
        }
        // remoteContext is set only when this call created the cache entry. A package whose slot
        // already exists but is still null therefore returns null without another lookup.
        if (holders[0] == null && remoteContext != null) {
            Resources localResources = remoteContext.getResources();
            Resources remoteResources = remoteContext.getResources();
            // First choice is a string resource named theme_preview1 whose value is itself the
            // drawable name.
            int previewStringId = remoteResources.getIdentifier("theme_preview1", "string", remoteContext.getPackageName());
            int previewDrawableId = 0;
            if (previewStringId > 0) {
                previewDrawableId = remoteResources.getIdentifier(remoteResources.getString(previewStringId), "drawable", remoteContext.getPackageName());
            }
            if (previewDrawableId == 0) {
                // Fallback: the first of the five previewNames that exists as a drawable in the
                // package wins.
                for (int i = 0; i < 5; i++) {
                    previewDrawableId = remoteResources.getIdentifier(previewNames[i], "drawable", remoteContext.getPackageName());
                    if (previewDrawableId > 0) {
                        break;
                    }
                }
            }
            // If nothing matched, id 0 is passed on. Whatever decodeResource returns is stored in
            // the slot, null included.
            holders[0] = ThemeFileUtils.decodeResource(localResources, previewDrawableId, itemWidth, itemHeight);
        }
        return holders[0];
    }

    /**
     * Fills a recycled card image in stages. A later stage can override an earlier one, and any
     * stage that starts a load and returns ends the method.
     */
    public final void bindThemeImage(ImageView imageView, ThemeItem item, int position) {
        RequestBuilder request;

        try {
            // Views are recycled, so the old background is dropped and any pending Glide request
            // for this view is cancelled before loading. This keeps a late result from landing on
            // another row.
            imageView.setBackgroundDrawable(null);
            Glide.with(context).clear(imageView);

            if (!item.isBuiltIn) {
                Bitmap preview = loadThemePreview(item.packageName);
                if (preview != null) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(preview);
                } else {
                    // The package icon is the second fallback, and iconCache avoids another
                    // PackageManager lookup on rebinds.
                    Bitmap cached = (Bitmap) this.iconCache.get(item.packageName);

                    if (cached == null && packageManager != null) {
                        try {
                            ApplicationInfo appInfo = packageManager.getPackageInfo(item.packageName, 0).applicationInfo;
                            if (appInfo != null) {
                                Drawable icon = appInfo.loadIcon(packageManager);
                                if (icon != null) {
                                    // An icon that is not a BitmapDrawable throws
                                    // ClassCastException here. The catch swallows it, leaving
                                    // cached null so the placeholder is shown.
                                    cached = ((BitmapDrawable) icon).getBitmap();
                                }
                            }
                        } catch (Exception e) {
                            // Icon loading error - no specific handler needed
                        }
                    }
                    if (cached != null) {
                        Integer pickedColor = (Integer) this.colorCache.get(item.packageName);
                        if (pickedColor == null) {
                            // Math.random() * 4 lies in [0, 4), so the cast gives an index from 0
                            // to 3.
                            pickedColor = this.colorPalette[(int) (Math.random() * 4.0d)];
                            this.colorCache.put(item.packageName, pickedColor);
                        }
                        // mutate() gives this view its own drawable state, so setting the color
                        // does not tint other views that load the same resource.
                        Drawable bgRes = this.context.getResources().getDrawable(R.drawable.rect_color_bg).mutate();
                        imageView.setBackgroundDrawable(bgRes);
                        ((GradientDrawable) imageView.getBackground()).setColor(pickedColor.intValue());
                        imageView.setImageBitmap(cached);
                        imageView.setScaleType(ImageView.ScaleType.CENTER);
                        this.iconCache.put(item.packageName, cached);
                    } else {
                        imageView.setImageDrawable(this.placeholderDrawable);
                    }
                }
            }

            // A local preview file takes precedence for non built-in themes
            if (ThemeFileUtils.fileExists(item.previewPath) && !item.isBuiltIn) {
                // The file preview replaces whatever the steps above set.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                bindFilePreview(imageView, item, position);
                return;
            }

            // Reached by built-in themes and by others without a local file. Glide replaces the
            // image set above with the URL result and shows the placeholder meanwhile.
            if (item.previewUrl != null) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                request = Glide.with(context)
                        .load(item.previewUrl)
                        .placeholder(placeholderDrawable)
                        .priority(Priority.HIGH);
                request.into(imageView);
                return;
            }

            int resId;
            String packageName = item.packageName;
            // Known package names map to case numbers 0 to 16. Any other name gets 65535, which
            // falls to the default case.
            char kind = packageName.equals("com.oro.launcher.Native") ? (char) 0
                    : packageName.equals("com.oro.launcher.o") ? (char) 1
                    : packageName.equals("com.oro.launcher.o.emui") ? (char) 2
                    : packageName.equals("com.oro.launcher.o.round") ? (char) 3
                    : packageName.equals("com.oro.launcher.o.teardrop") ? (char) 4
                    : packageName.equals("com.oro.launcher.o.square") ? (char) 5
                    : packageName.equals("com.oro.launcher.o.s8") ? (char) 6
                    : packageName.equals("com.oro.launcher.o.s8_no_unity") ? (char) 7
                    : packageName.equals("com.oro.launcher.o.ios") ? (char) 8
                    : packageName.equals("com.oro.launcher.wallpaper_adapter_samsung") ? (char) 9
                    : packageName.equals("com.oro.launcher.wallpaper_adapter_gradient_samsung_1") ? (char) 10
                    : packageName.equals("com.oro.launcher.wallpaper_adapter_gradient_samsung_2") ? (char) 11
                    : packageName.equals("com.oro.launcher.wallpaper_adapter_gradient_samsung_3") ? (char) 12
                    : packageName.equals("com.oro.launcher.wallpaper_adapter_ios") ? (char) 13
                    : packageName.equals("com.oro.launcher.wallpaper_adapter_circle") ? (char) 14
                    : packageName.equals("com.welrovan.theme.parallax_theme") ? (char) 15
                    : packageName.equals("com.oro.launcher.wallpaper_adapter_native") ? (char) 16
                    : (char) 65535;

            // Each case looks up a bundled drawable by name in this app's package and loads it
            // through Glide. An absent name yields id 0.
            switch (kind) {
                case 0:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    resId = context.getResources().getIdentifier("theme_preview_native", "drawable", context.getPackageName());
                    request = Glide.with(context).load(resId).placeholder(placeholderDrawable);
                    break;
                case 1:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    resId = context.getResources().getIdentifier("theme_preview_android_o", "drawable", context.getPackageName());
                    request = Glide.with(context).load(resId).placeholder(placeholderDrawable);
                    break;
                case 2:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    resId = context.getResources().getIdentifier("theme_preview_android_emui", "drawable", context.getPackageName());
                    request = Glide.with(context).load(resId).placeholder(placeholderDrawable);
                    break;
                case 3:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    resId = context.getResources().getIdentifier("theme_preview_android_o_round", "drawable", context.getPackageName());
                    request = Glide.with(context).load(resId).placeholder(placeholderDrawable);
                    break;
                case 4:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    resId = context.getResources().getIdentifier("theme_preview_android_o_teardrop", "drawable", context.getPackageName());
                    request = Glide.with(context).load(resId).placeholder(placeholderDrawable);
                    break;
                case 5:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    resId = context.getResources().getIdentifier("theme_preview_android_square", "drawable", context.getPackageName());
                    request = Glide.with(context).load(resId).placeholder(placeholderDrawable);
                    break;
                case 6:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    resId = context.getResources().getIdentifier("theme_preview_android_s8", "drawable", context.getPackageName());
                    request = Glide.with(context).load(resId).placeholder(placeholderDrawable);
                    break;
                case 7:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    resId = context.getResources().getIdentifier("theme_preview_android_s8_no_unity", "drawable", context.getPackageName());
                    request = Glide.with(context).load(resId).placeholder(placeholderDrawable);
                    break;
                case 8:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    resId = context.getResources().getIdentifier("theme_preview_android_ios", "drawable", context.getPackageName());
                    request = Glide.with(context).load(resId).placeholder(placeholderDrawable);
                    break;
                case 9:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    resId = context.getResources().getIdentifier("theme_preview_android_wp_samsung", "drawable", context.getPackageName());
                    request = Glide.with(context).load(resId).placeholder(placeholderDrawable);
                    break;
                case 10:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    resId = context.getResources().getIdentifier("theme_preview_android_wp_samsung_1_large", "drawable", context.getPackageName());
                    request = Glide.with(context).load(resId).placeholder(placeholderDrawable);
                    break;
                case 11:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    resId = context.getResources().getIdentifier("theme_preview_android_wp_samsung_2_large", "drawable", context.getPackageName());
                    request = Glide.with(context).load(resId).placeholder(placeholderDrawable);
                    break;
                case 12:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    resId = context.getResources().getIdentifier("theme_preview_android_wp_samsung_3_large", "drawable", context.getPackageName());
                    request = Glide.with(context).load(resId).placeholder(placeholderDrawable);
                    break;
                case 13:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    resId = context.getResources().getIdentifier("theme_preview_android_wp_ios", "drawable", context.getPackageName());
                    request = Glide.with(context).load(resId).placeholder(placeholderDrawable);
                    break;
                case 14:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    resId = context.getResources().getIdentifier("theme_preview_android_wp_circle", "drawable", context.getPackageName());
                    request = Glide.with(context).load(resId).placeholder(placeholderDrawable);
                    break;
                case 15:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    resId = context.getResources().getIdentifier("theme_preview_android_parallax", "drawable", context.getPackageName());
                    request = Glide.with(context).load(resId).placeholder(placeholderDrawable);
                    break;
                case 16:
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    resId = context.getResources().getIdentifier("theme_preview_android_wp_native", "drawable", context.getPackageName());
                    request = Glide.with(context).load(resId).placeholder(placeholderDrawable);
                    break;
                // For an unknown package this returns without loading, so the view keeps whatever
                // the earlier stages set. For a built-in theme, that is whatever remains after the
                // clear above.
                default:
                    return;
            }
            request.into(imageView);

        } catch (Exception e) {
            imageView.setImageDrawable(placeholderDrawable);
        } catch (OutOfMemoryError e2) {
            System.gc();
            imageView.setImageDrawable(placeholderDrawable);
        }
    }

    /**
     * Shows the cached or freshly decoded file thumbnail. A null result shows the placeholder and
     * removes the preview file through ThemeFileUtils.deleteFile.
     */
    public final void bindFilePreview(ImageView imageView, ThemeItem item, int position) {
        try {
            Bitmap thumb = loadThumbnail(position, item.previewPath);
            if (thumb == null) {
                imageView.setImageDrawable(placeholderDrawable);
                ThemeFileUtils.deleteFile(item.previewPath);
            } else {
                imageView.setImageDrawable(new BitmapDrawable(thumb));
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            imageView.setImageDrawable(placeholderDrawable);
        }
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the grid shows no rows.
        if (this.themes != null) {
            return this.themes.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        return (ThemeItem) this.themes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are, and only a null convertView is inflated.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.mine_theme_view_item, parent, false);
        }
        ThemeItem item = (ThemeItem) this.themes.get(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.mine_theme_pic);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The size is set on every bind because a recycled view may come from any row.
        params.width = itemWidth;
        params.height = itemHeight;
        imageView.setLayoutParams(params);
        TextView nameView = (TextView) convertView.findViewById(R.id.mine_theme_name);
        RelativeLayout applyButton = (RelativeLayout) convertView.findViewById(R.id.ic_mine_apply);
        ViewGroup.LayoutParams applyParams = applyButton.getLayoutParams();
        // The apply overlay takes the image's size so it covers the whole card.
        applyParams.width = params.width;
        applyParams.height = params.height;
        applyButton.setLayoutParams(applyParams);
        bindThemeImage(imageView, item, position);
        // A new listener per bind carries the current item and position, replacing any listener
        // left from the view's previous row.
        imageView.setOnClickListener(new ThemeApplyClickListener(this, item, position));
        nameView.setText(item.name);
        convertView.setTag(item.packageName);
        if (item.isApplied) {
            applyButton.setVisibility(View.VISIBLE);

            // These two fields are never cleared for rows that are not applied. They therefore
            // hold the last applied row rendered, or -1 and null until one is bound.
            this.selectedPosition = position;
            this.selectedItem = item;
        } else {
            applyButton.setVisibility(View.GONE);
        }
        return convertView;
    }
}
