/*
 * Image-load callback for one preview page of a theme. When a bitmap arrives, it is stored in the
 * activity's pageViews at the page position and shown in that page's image view if that view is
 * still held. For the first page it also resizes the ViewPager to the image's shape and centres
 * it.
 */
package app.store.task;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.ThemeDownloadActivity;

import adapter.ThemePagerAdapter;
import target.DrawableTarget;

import java.lang.ref.WeakReference;

public final class PreviewBitmapTarget extends DrawableTarget {
    public final ThemeDownloadActivity activity;
    public final int position;
    public final ThemePagerAdapter host;
    public final int containerWidth;
    public final int containerHeight;
    public final ViewPager pager;

    public PreviewBitmapTarget(ThemeDownloadActivity themeDownloadActivity, int position, ThemePagerAdapter themePagerAdapter, int containerWidth, int containerHeight, ViewPager viewPager) {
        super(0);
        this.activity = themeDownloadActivity;
        this.position = position;
        this.host = themePagerAdapter;
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
        this.pager = viewPager;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {}

    @Override
    public final void onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
        if (drawable instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                final int index = this.position;
                this.activity.pageViews.set(index, bitmap);
                final WeakReference weakReference = (WeakReference) this.host.viewRefs.get(index);
                // The image view is null when no reference was stored for this index or the view
                // has been collected; in that case only the pageViews entry is updated.
                final ImageView imageView = (weakReference == null || weakReference.get() == null) ? null : (ImageView) weakReference.get();
                if (index == 0) {
                    // Width follows the bitmap's aspect ratio at a height of containerWidth. For
                    // example, containerWidth 1000, containerHeight 800 and a 1080x1920 bitmap
                    // give width 562, height 1000 and margins of 119 on each side.
                    int width = (int) ((float) this.containerWidth * bitmap.getWidth() / bitmap.getHeight());
                    int limit = this.containerHeight;
                    int height = this.containerWidth;
                    if (width > limit) {
                        // When the width is too large, it becomes containerHeight less 16 dp and
                        // the height is rescaled to keep the ratio. A 1920x1080 bitmap at density
                        // 2 gives width 768, height 432 and margins of 16.
                        width = limit - ((int) (Resources.getSystem().getDisplayMetrics().density * 16.0f));
                        height = (int) ((float) width * bitmap.getHeight() / bitmap.getWidth());
                    }
                    final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                    final int margin = (limit - width) / 2;
                    layoutParams.setMargins(margin, 0, margin, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    this.pager.setLayoutParams(layoutParams);
                }
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }
}
