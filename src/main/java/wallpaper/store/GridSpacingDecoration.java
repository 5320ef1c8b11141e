/*
 * Spaces the items of a two-column grid. The outer edges get the full spacing, each side of the
 * gap between columns gets half, and rows get half above and below, except the first row, which
 * gets the full spacing on top.
 */
package wallpaper.store;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        super();
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Even positions give 1, the left column. Position 0 gets left = spacing and right =
        // spacing/2, and position 1 gets the reverse. A position of -1 gives 0 and is spaced as a
        // right-column, first-row item.
        int column = (position + 1) % 2;
        outRect.left = column == 1 ? spacing : spacing / 2;
        outRect.right = column == 0 ? spacing : spacing / 2;
        outRect.bottom = spacing / 2;
        // Items in the first row get the full spacing on top.
        outRect.top = position < 2 ? spacing : spacing / 2;
    }
}
