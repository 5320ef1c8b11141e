/*
 * Fills a list of theme rows, choosing each row's image from the first source that works: a
 * preview bitmap from the theme package's resources, a local preview file, a remote URL loaded by
 * Glide, the installed app icon on a colored background, or a placeholder. Decoded previews, icons
 * and icon colors are cached in maps keyed by package name, and none of these maps is locked. The
 * preview cache is shared by loadPackagePreview and loadBitmapFromPath, so a bitmap decoded from a
 * file for a package is returned by loadPackagePreview on later calls. Out-of-memory errors and
 * other exceptions during image binding fall back to the placeholder.
 */
package app.store.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.theme.store.ThemeTabActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import graphics.PlaceholderDrawable;
import model.ThemeItem;
import themefile.ThemeFileUtils;
import launcher.launcher.note.R;

public final class ThemeListAdapter2 extends BaseAdapter {
    /**
     * Drawable names tried in this order when a theme package names no preview of its own.
     */
    public static final String[] PREVIEW_NAMES = {"theme_preview1", "theme_preview", "preview", "preview1", "themepreview"};
    /**
     * Icon backgrounds, indexed by row position modulo 3.
     */
    public final Integer[] BG_COLORS = {-9122305, -1379187, -80821, -1399809};
    public Context context;
    public final HashMap<String, Bitmap> iconCache;
    public LayoutInflater inflater;
    public final PlaceholderDrawable placeholder;
    public final PackageManager packageManager;
    /**
     * Each value is a one-element array, so a holder can exist while its bitmap is still null, and
     * every caller using the same package name sees the slot once it is filled.
     */
    public final HashMap<String, Bitmap[]> packageBitmapCache;
    public final List<ThemeItem> themes;
    /**
     * Keeps a package's icon color fixed once picked, even when its row position changes.
     */
    public final HashMap<String, Integer> colorCache;
    /**
     * Set only on small screens, and getView reads it only on that same branch.
     */
    public Resources resources;

    public ThemeListAdapter2(Context context, ArrayList<ThemeItem> themeList) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.placeholder = new PlaceholderDrawable(context);

        if (ThemeTabActivity.isSmallScreen) {
            this.resources = this.context.getResources();
        }
        this.packageBitmapCache = new HashMap<>();
        this.iconCache = new HashMap<>();
        this.colorCache = new HashMap<>();
        this.themes = themeList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Decode a bitmap from a local file with caching support; an undecodable file is deleted
    public final Bitmap loadBitmapFromPath(int index, String path) {
        // The slot is keyed by the theme's package, not by path, so it is the same slot
        // loadPackagePreview fills.
        String key = themes.get(index).packageName;
        Bitmap[] bitmapHolder = packageBitmapCache.get(key);
        if (bitmapHolder == null) {
            bitmapHolder = new Bitmap[1];
            packageBitmapCache.put(key, bitmapHolder);
        }
        // Decoding happens only while the slot is empty, and after that the path argument is
        // ignored.
        if (bitmapHolder[0] == null) {
            bitmapHolder[0] = ThemeFileUtils.decodeFile(360, 640, path);
            if (bitmapHolder[0] == null) {
                try {
                    new File(path).delete();
                } catch (Exception ignored) {
                }
            }
        }
        return bitmapHolder[0];
    }

    // Load a preview bitmap for a theme package
    public final Bitmap loadPackagePreview(String pkg) {
        Bitmap[] cached = packageBitmapCache.get(pkg);
        Context resolveContext = context;

        // On the first lookup for a package, its own context is resolved, falling back to this
        // app's context when the package is not installed.
        if (cached == null) {
            // A null theme list returns null before any holder is created.
            if (themes == null) {
                return null;
            }
            try {
                resolveContext = context.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                resolveContext = context;
            }
            if (resolveContext == null) {
                return null;
            }
            // When a holder already exists but is empty, resolveContext stays as this app's
            // context, so later retries look up identifiers there.
            cached = new Bitmap[1];
            packageBitmapCache.put(pkg, cached);
        }

        if (cached[0] == null) {
            Resources resources = resolveContext.getResources();
            int resId = 0;

            // Exact names are checked before suffixes and the first match wins, so the exact name
            // ending in ".o.square" gets theme_preview_android_square instead of
            // theme_preview_square. These drawables are looked up under this app's package name.
            if (pkg.equals("com.oro.launcher.Native")) {
                resId = resources.getIdentifier("theme_preview_native", "drawable", context.getPackageName());
            } else if (pkg.equals("com.oro.launcher.o")) {
                resId = resources.getIdentifier("theme_preview_android_o", "drawable", context.getPackageName());
            } else if (pkg.equals("com.oro.launcher.o.round")) {
                resId = resources.getIdentifier("theme_preview_android_o_round", "drawable", context.getPackageName());
            } else if (pkg.equals("com.oro.launcher.o.teardrop")) {
                resId = resources.getIdentifier("theme_preview_android_o_teardrop", "drawable", context.getPackageName());
            } else if (pkg.equals("com.oro.launcher.o.square")) {
                resId = resources.getIdentifier("theme_preview_android_square", "drawable", context.getPackageName());
            } else if (pkg.equals("com.oro.launcher.o.ios")) {
                resId = resources.getIdentifier("theme_preview_android_ios", "drawable", context.getPackageName());
            } else if (pkg.equals("com.oro.launcher.o.s8")) {
                resId = resources.getIdentifier("theme_preview_android_s8", "drawable", context.getPackageName());
            } else if (pkg.equals("com.oro.launcher.o.s8_no_unity")) {
                resId = resources.getIdentifier("theme_preview_android_s8_no_unity", "drawable", context.getPackageName());
            } else if (pkg.equals("native")) {
                resId = resources.getIdentifier("theme_preview_native", "drawable", context.getPackageName());
            } else if (pkg.endsWith(".androidL")) {
                resId = resources.getIdentifier("theme_preview_android_n", "drawable", context.getPackageName());
            } else if (pkg.endsWith(".androidO")) {
                resId = resources.getIdentifier("theme_preview_up", "drawable", context.getPackageName());
            } else if (pkg.endsWith(".androidO_native")) {
                resId = resources.getIdentifier("theme_preview_circle", "drawable", context.getPackageName());
            } else if (pkg.endsWith(".androidO_round")) {
                resId = resources.getIdentifier("theme_preview_up_round_icon", "drawable", context.getPackageName());
            } else if (pkg.endsWith(".teardrop")) {
                resId = resources.getIdentifier("theme_preview_teardrop", "drawable", context.getPackageName());
            } else if (pkg.endsWith(".square")) {
                resId = resources.getIdentifier("theme_preview_square", "drawable", context.getPackageName());
            } else if (pkg.endsWith(".colortheme")) {
                resId = resources.getIdentifier("theme_preview_color", "drawable", context.getPackageName());
            } else if (pkg.endsWith(".s8")) {
                resId = resources.getIdentifier("theme_preview_s8", "drawable", context.getPackageName());
            } else if (pkg.endsWith(".unity")) {
                resId = resources.getIdentifier("theme_preview_s8_unity", "drawable", context.getPackageName());
            } else if (pkg.endsWith(".ios")) {
                resId = resources.getIdentifier("theme_preview_ios", "drawable", context.getPackageName());
            } else if (pkg.endsWith(".androidP")) {
                resId = resources.getIdentifier("theme_preview_p", "drawable", context.getPackageName());
            } else {
                // Any other package may name its preview drawable through a theme_preview1 string
                // resource, and if that yields no id, PREVIEW_NAMES are tried in order until one
                // exists.
                Resources res = resolveContext.getResources();
                int strId = res.getIdentifier("theme_preview1", "string", resolveContext.getPackageName());
                if (strId > 0) {
                    resId = res.getIdentifier(res.getString(strId), "drawable", resolveContext.getPackageName());
                }
                if (resId == 0) {
                    for (int i = 0; i < PREVIEW_NAMES.length; i++) {
                        resId = res.getIdentifier(PREVIEW_NAMES[i], "drawable", resolveContext.getPackageName());
                        if (resId > 0) {
                            break;
                        }
                    }
                }
            }
            // A null result leaves the slot empty, so the next call tries to decode again.
            cached[0] = ThemeFileUtils.decodeResource(resources, resId, 360, 640);
        }
        return cached[0];
    }

    // Binds the locally stored preview file, or the placeholder if it can't be decoded
    public final void bindFallbackImage(ImageView imgView, ThemeItem item, int pos) {
        PlaceholderDrawable ph = this.placeholder;
        try {
            // Any bitmap decoded here is also cached for the package through the shared holder.
            Bitmap bmp = loadBitmapFromPath(pos, item.previewPath);
            if (bmp == null) {
                imgView.setImageDrawable(ph);
                ThemeFileUtils.deleteFile(item.previewPath);
            } else {
                imgView.setImageDrawable(new BitmapDrawable(bmp));
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            imgView.setImageDrawable(ph);
        }
    }

    public final int getCount() {
        int size;
        // Locks on the list for the size read, while getItem and getView read it without a lock.
        synchronized (this.themes) {
            size = this.themes.size();
        }
        return size;
    }

    public final Object getItem(int pos) {
        return this.themes.get(pos);
    }

    public final long getItemId(int arg2) {
        // The row position doubles as its id.
        return (long) arg2;
    }

    public final View getView(int pos, View convertView, ViewGroup parent) {
        View itemView;
        PlaceholderDrawable ph;
        TextView nameView;

        // The small-screen resize is applied only when a row is inflated, and recycled rows keep
        // it.
        if (convertView == null) {
            itemView = this.inflater.inflate(R.layout.theme_list_item, parent, false);
            if (ThemeTabActivity.isSmallScreen) {
                FrameLayout imageZone = (FrameLayout) itemView.findViewById(R.id.image_zone);
                ViewGroup.LayoutParams p5 = imageZone.getLayoutParams();
                Resources res = this.resources;
                p5.width = res.getDimensionPixelSize(R.dimen.theme_list_img_widget_small);
                p5.height = res.getDimensionPixelSize(R.dimen.theme_list_img_height_small);
                imageZone.setLayoutParams(p5);
            }
        } else {
            itemView = convertView;
        }

        ThemeItem item = this.themes.get(pos);
        nameView = (TextView) itemView.findViewById(R.id.theme_name);
        ImageView imgView = (ImageView) itemView.findViewById(R.id.image_view);
        ImageView statusView = (ImageView) itemView.findViewById(R.id.apply_icon);
        ph = this.placeholder;

        try {
            Bitmap pkgPreview = loadPackagePreview(item.packageName);
            // Clearing stops any earlier Glide load on a recycled view, so it cannot overwrite the
            // image set below.
            com.bumptech.glide.Glide.with(this.context).clear(imgView);
            if (pkgPreview != null) {
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                imgView.setImageBitmap(pkgPreview);
            } else {
                // A local preview file is used only when it exists and the theme is not built in.
                if (ThemeFileUtils.fileExists(item.previewPath) && !item.isBuiltIn) {
                    bindFallbackImage(imgView, item, pos);
                } else {
                    if (item.previewUrl != null) {
                        com.bumptech.glide.Glide.with(this.context)
                                .load(item.previewUrl)
                                .placeholder(ph)
                                .priority(com.bumptech.glide.Priority.HIGH)
                                .into(imgView);
                    } else {
                        Bitmap iconBmp = this.iconCache.get(item.packageName);
                        if (iconBmp == null && this.packageManager != null) {
                            try {
                                PackageInfo pkgInfo = this.packageManager.getPackageInfo(item.packageName, 0);
                                ApplicationInfo appInfo = pkgInfo.applicationInfo;
                                if (appInfo != null) {
                                    Drawable d2 = appInfo.loadIcon(this.packageManager);
                                    if (d2 != null) {
                                        // The cast assumes a BitmapDrawable, and any other icon
                                        // type throws, which the catch below swallows, so the row
                                        // shows the placeholder.
                                        iconBmp = ((BitmapDrawable) d2).getBitmap();
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        if (iconBmp != null) {
                            Integer bgColor = this.colorCache.get(item.packageName);
                            if (bgColor == null) {
                                // For example, row 4 gives 4 % 3 = 1, so BG_COLORS[1] is used and
                                // stored for that package.
                                bgColor = this.BG_COLORS[pos % 3];
                                this.colorCache.put(item.packageName, bgColor);
                            }

                            // The drawable is mutated for every row because setColor changes it in
                            // place, and loaded drawables share their state.
                            Drawable bgDrawable = this.context.getResources().getDrawable(R.drawable.rect_color_bg).mutate();
                            imgView.setBackgroundDrawable(bgDrawable);
                            ((GradientDrawable) imgView.getBackground()).setColor(bgColor.intValue());
                            imgView.setImageBitmap(iconBmp);
                            imgView.setScaleType(ImageView.ScaleType.CENTER);
                            // Icons are cached only after they are shown, so a package with no
                            // icon is looked up again on every bind.
                            this.iconCache.put(item.packageName, iconBmp);
                        } else {
                            imgView.setImageDrawable(ph);
                        }
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            imgView.setImageDrawable(ph);
        } catch (Exception e) {
            imgView.setImageDrawable(ph);
        }

        nameView.setText(item.name);

        int badge = item.newHotTag;
        View newIcon = itemView.findViewById(R.id.new_icon);
        View hotIcon = itemView.findViewById(R.id.hot_icon);

        // newHotTag 1 shows the "new" badge, 2 shows "hot", anything else hides both.
        if (badge == 1) {
            newIcon.setVisibility(View.VISIBLE);
            hotIcon.setVisibility(View.GONE);
        } else {
            newIcon.setVisibility(View.GONE);
            if (badge == 2) {
                hotIcon.setVisibility(View.VISIBLE);
            } else {
                hotIcon.setVisibility(View.GONE);
            }
        }

        // The row is tagged with its package name.
        itemView.setTag(item.packageName);

        // Only applied themes show the status icon, and every other row hides it so recycled rows
        // don't keep it.
        if (item.isApplied) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.drawable.theme_apply_icon);
        } else {
            statusView.setVisibility(View.GONE);
        }

        return itemView;
    }
}
