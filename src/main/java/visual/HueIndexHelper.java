package visual;

import android.view.View;

/**
 * Binds the view that a paged grid names as its appendix (PagedView.appendixViewId): it shows
 * beside the pages.
 */
public final class HueIndexHelper {
    private HueIndexHelper() {
    }

    /**
     * Only makes the appendix visible; a null view throws here.
     */
    public static void bind(View appendix) {
        appendix.setVisibility(View.VISIBLE);
    }
}
