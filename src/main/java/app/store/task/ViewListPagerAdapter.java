/*
 * Backs a ViewPager with a fixed list of ready-made page views. Each page object is the View
 * itself, added to and removed from the pager by position.
 */
package app.store.task;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class ViewListPagerAdapter extends PagerAdapter {

    public final ArrayList<View> pages;

    public ViewListPagerAdapter(ArrayList<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // This identity check works because instantiateItem returns the page View itself as the
        // key object.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager pager = (ViewPager) container;
        pager.removeView(pages.get(position));
    }

    /**
     * The pager is expected to be the container. The same list element is both added and returned.
     */
    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ViewPager pager = (ViewPager) arg0;
        pager.addView(pages.get(arg1));
        return pages.get(arg1);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so restoreState has nothing to read.
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }
}
