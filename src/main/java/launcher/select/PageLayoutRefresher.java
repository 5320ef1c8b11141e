/*
 * Runnable that copies the activity's current column and row counts into each page of its paged
 * view. It then requests layout on every page and on the paged view itself.
 */
package launcher.select;

import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.select.view.PageLayout;

public final class PageLayoutRefresher implements Runnable {

    public final SelectAppsActivity activity;
    public final int pageCount;
    public final int columns;
    public final int rows;

    public PageLayoutRefresher(SelectAppsActivity activity, int pageCount, int columns, int rows) {
        super();
        this.activity = activity;
        this.pageCount = pageCount;
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public void run() {
        SelectAppsActivity activity = this.activity;
        // Only the first pageCount children are visited and missing ones are skipped, so a
        // pageCount larger than the child count does no harm.
        for (int i = 0; i < pageCount; i++) {
            PageLayout page = (PageLayout) activity.pagedView.getChildAt(i);
            if (page != null) {
                page.columnCount = activity.columnCount;
                page.rowCount = activity.rowCount;
                // A limit of zero or less leaves the page's existing maximum unchanged.
                if (columns > 0) {
                    page.maxColumns = columns;
                }
                if (rows > 0) {
                    page.maxRows = rows;
                }
                page.requestLayout();
            }
        }
        activity.pagedView.requestLayout();
    }
}
