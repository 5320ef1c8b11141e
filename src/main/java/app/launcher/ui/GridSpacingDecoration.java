/*
 * Sets item offsets for a fixed two-column grid: every item gets a top offset of twice the
 * spacing, and items at odd adapter positions also get a left offset of one spacing. With a
 * spacing of 8, the top is 16 and the right-column left is 8.
 */
package app.launcher.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int columns;

    public GridSpacingDecoration(int spacing) {
        columns = 2;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % columns;
        outRect.top = 2 * spacing;
        if (column == 1) {
            outRect.left = spacing;
        }
    }
}
