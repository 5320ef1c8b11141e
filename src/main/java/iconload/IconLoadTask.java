/*
 * Loads a batch of icon bitmaps for an IconSingleListItemView off the UI thread, then binds them
 * to image views. Each key is a drawable resource id inside another package's Resources, which the
 * constructor looks up once and stores on the item view. Drawables are drawn at the item's icon
 * density into bitmaps, which are kept in the item's cache of weak references. onPostExecute pairs
 * the i-th view reference with the i-th key, so both lists must share the same order.
 */
package iconload;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.welrovan.editlib.view.IconSingleListItemView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import launcher.launcher.note.R;

import utils.ViewUtils;

public final class IconLoadTask extends AsyncTask<String, Void, HashMap<String, Bitmap>> {
    public final IconSingleListItemView itemView;
    public final ArrayList keys;
    public final ArrayList imageRefs;
    public final int position;

    public IconLoadTask(IconSingleListItemView parent, int pos, ArrayList keys, ArrayList weakRefs, String packageName) {
        this.itemView = parent;
        this.position = pos;
        this.imageRefs = weakRefs;
        this.keys = keys;
        // The resources are looked up only once and then shared with later tasks for this item. An
        // unknown package leaves them null, and then every key fails in doInBackground, which
        // returns null.
        if (parent.resources == null) {
            PackageManager packageManager = parent.context.getPackageManager();
            try {
                parent.resources = packageManager.getResourcesForApplication(packageName);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
    }

    @Override
    protected final HashMap<String, Bitmap> doInBackground(String... params) {
        HashMap<String, Bitmap> images = null;
        // The empty block only waits until no other thread holds the item's lock before the cache
        // is read.
        synchronized (itemView.lock) {
        }
        if (keys != null) {
            if (!isCancelled()) {
                images = new HashMap<>(keys.size());
                for (int index = 0; index < keys.size(); index++) {
                    String key = (String) keys.get(index);
                    Bitmap bitmap = null;
                    // A cache hit is reused only while its bitmap is still reachable and not
                    // recycled; otherwise the key is loaded again.
                    if (itemView.cache.get(key) != null) {
                        bitmap = itemView.cache.get(key).get();
                    }
                    if (bitmap == null || bitmap.isRecycled()) {
                        bitmap = null;
                        try {
                            if (itemView.resources != null && key != null) {
                                itemView.context.getResources().getDimension(R.dimen.app_icon_size);
                                // each key is a drawable resource id inside the icon package
                                int resId = Integer.parseInt(key);
                                // Key "0" parses to 0, skips loading and so counts as a failure; a
                                // non-numeric key also fails, through the catch below.
                                if (resId != 0) {
                                    Drawable drawable = null;
                                    try {
                                        drawable = ResourcesCompat.getDrawableForDensity(itemView.resources, resId, itemView.iconDensity, null);
                                    } catch (Resources.NotFoundException e) {
                                    }
                                    bitmap = ViewUtils.createIconBitmap(itemView.context, drawable);
                                }
                            }
                        } catch (Exception | Error e) {
                            bitmap = null;
                        }
                        // One failed key caches an empty weak reference for that key and ends the
                        // whole batch with null. No view is then updated, not even for keys that
                        // already loaded.
                        if (bitmap == null || bitmap.isRecycled()) {
                            itemView.cache.put(key, new WeakReference<Bitmap>(null));
                            return null;
                        }
                        itemView.cache.put(key, new WeakReference<>(bitmap));
                        images.put(key, bitmap);
                    } else {
                        images.put(key, bitmap);
                    }
                }
            }
        }
        return images;
    }

    @Override
    protected final void onPostExecute(HashMap<String, Bitmap> bitmap) {
        // A cancelled task drops its result, so the views are left as they are.
        if (isCancelled()) {
            bitmap = null;
        }
        if (bitmap != null && imageRefs != null) {
            // Views that have already been collected are skipped. A view past the end of keys, or
            // with no bitmap, is disabled, loses its click listener and has its image cleared.
            for (int index = 0; index < imageRefs.size(); index++) {
                Reference<ImageView> imageViewReference = (Reference<ImageView>) imageRefs.get(index);
                if (imageViewReference != null && imageViewReference.get() != null) {
                    ImageView imageView = imageViewReference.get();
                    Bitmap map = null;
                    if (index < keys.size()) {
                        map = bitmap.get(keys.get(index));
                    }
                    if (imageView != null && map != null) {
                        imageView.setImageBitmap(map);
                        imageView.setEnabled(true);
                    } else {
                        imageView.setEnabled(false);
                        imageView.setOnClickListener(null);
                        imageView.setImageBitmap(null);
                    }
                }
            }
        }
        super.onPostExecute(bitmap);
    }
}
