/*
 * Rescales the visible cards on every scroll step by their distance from the list's horizontal
 * middle. Once scrolling stops, it stores in currentPosition the adapter position of the card that
 * the PagerSnapHelper settled on, which is the only state it changes.
 */
package billing;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The prime screen's feature carousel: a card shrinks as it moves away from the middle, and the card that the
 * snap helper settles on is the current one.
 */
public final class CarouselScrollListener extends RecyclerView.OnScrollListener {
    private static final float MIN_SCALE = 0.85f;
    public final PagerSnapHelper snapHelper;
    public final Activity activity;
    public final LinearLayoutManager layoutManager;
    public int currentPosition;

    public CarouselScrollListener(PagerSnapHelper snapHelper, Activity activity, LinearLayoutManager layoutManager) {
        this.snapHelper = snapHelper;
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        float middle = recyclerView.getWidth() / 2f;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View card = layoutManager.getChildAt(i);
            float distance = Math.abs((card.getLeft() + card.getRight()) / 2f - middle);
            // The scale falls linearly from 1 at the middle to MIN_SCALE at half the list's width
            // or beyond, and Math.max keeps a zero-width list from dividing by zero. For example,
            // with middle 500 and distance 250 the scale is 1 - 0.15 * 0.5 = 0.925.
            float scale = 1f - (1f - MIN_SCALE) * Math.min(1f, distance / Math.max(1f, middle));
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only IDLE counts, once the snap has settled; a null snap view leaves the last position
        // unchanged.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            View snapped = snapHelper.findSnapView(layoutManager);
            if (snapped != null) {
                currentPosition = layoutManager.getPosition(snapped);
            }
        }
    }
}
