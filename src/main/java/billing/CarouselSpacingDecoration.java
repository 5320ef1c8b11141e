package billing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spaces the prime screen's feature cards apart, and centres the first and the last card in the list. */
public final class CarouselSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;

    public CarouselSpacingDecoration(Context context) {
        // 8 dp in pixels, truncated: 21 at density 2.625.
        mSpacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Half the room beside the card, never below mSpacing: parent 1080, card width 800 gives
        // 140.
        int edge = Math.max(mSpacing, (parent.getWidth() - view.getLayoutParams().width) / 2);
        outRect.left = position == 0 ? edge : mSpacing;
        outRect.right = position == count - 1 ? edge : mSpacing;
    }
}
