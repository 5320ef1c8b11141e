package paging;

import com.welrovan.select.view.BaseRecyclerViewScrubber;

/**
 * Tells the app picker's scrubber which sections the page turned to holds, itemsPerPage apps a page.
 */
public final class PageChangeListener {
    public final BaseRecyclerViewScrubber scrubber;
    public final int itemsPerPage;

    public PageChangeListener(BaseRecyclerViewScrubber scrubber, int itemsPerPage) {
        this.scrubber = scrubber;
        this.itemsPerPage = itemsPerPage;
    }

    public void onPageChanged(int page) {
        int first = -1;
        int last = -1;
        String[] sections = scrubber.sections;
        // Without section positions no section matches, and both ends stay -1.
        for (int i = 0; i < sections.length && scrubber.sectionPositions != null; i++) {
            Integer position = scrubber.sectionPositions.get(sections[i]);
            if (position == null) {
                continue;
            }
            // a section that starts on an earlier page and runs onto this one is in sight too
            int next = i + 1 < sections.length && scrubber.sectionPositions.get(sections[i + 1]) != null
                    ? scrubber.sectionPositions.get(sections[i + 1]) : Integer.MAX_VALUE;
            // A position's page is position / itemsPerPage. With 20 a page, a section from 35 up
            // to a next section at 62 shows on pages 1 to 3. A next section with no position
            // counts as none, so the section runs to the end.
            if (position / itemsPerPage <= page && (next == Integer.MAX_VALUE || (next - 1) / itemsPerPage >= page)) {
                if (first < 0) {
                    first = i;
                }
                last = i;
            }
        }
        // This gets -1, -1 when no section is in sight.
        scrubber.updateVisibleRange(first, last);
    }
}
