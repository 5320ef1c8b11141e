package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The theme download page's preview pager (missing from the first commit, written from
 * ThemeDownloadActivity and PreviewBitmapTarget): one picture a page, from the activity's list of
 * previews, where a null entry is a preview still loading. viewRefs holds each shown page's
 * picture weakly, by position, so that a preview loaded later goes into its page.
 */
public class ThemePagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList pages;
    public final SparseArray viewRefs = new SparseArray();

    public ThemePagerAdapter(Context context, ArrayList pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches only its
        // own view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Object page = pages.get(position);
        // A null entry (a preview still loading) leaves the picture empty until the loaded bitmap
        // is set through viewRefs.
        if (page instanceof Bitmap) {
            imageView.setImageBitmap((Bitmap) page);
        }
        // The view is held weakly by position, so this table keeps no page alive. A later preview
        // finds its page here, or nothing if the view is gone.
        viewRefs.put(position, new WeakReference<>(imageView));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the view leaves, so a late preview is not set on a page that
        // is no longer shown.
        viewRefs.remove(position);
        container.removeView((View) object);
    }
}
