/*
 * Item decoration that spaces wallpaper grid cells with a 12 dp gap, and sets the left inset by
 * whether the adapter position is even or odd.
 */
package app.store.task;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.WallpaperLatestView;

import util.ThemeUtils;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final WallpaperLatestView wallpaperView;

    public ItemSpacingDecoration(WallpaperLatestView wallpaperView) {
        this.wallpaperView = wallpaperView;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        final int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        final int spacing = ThemeUtils.dpToPx(this.wallpaperView.getContext(), 12.0f);
        // With gap g, even positions get g on the left and odd ones get g/2. Top and bottom are
        // g/2 each, so stacked rows meet at a full g, and the right inset is always 0.
        if (childAdapterPosition % 2 == 0) {
            rect.set(spacing, spacing / 2, 0, spacing / 2);
        } else {
            rect.set(spacing / 2, spacing / 2, 0, spacing / 2);
        }
    }
}
