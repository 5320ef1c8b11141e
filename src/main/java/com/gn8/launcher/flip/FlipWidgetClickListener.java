/*
 * Removes one row from the flip widget config sheet when the attached view is clicked. The row is
 * found through the adapter's sheet and the holder's current layout position.
 */
package com.gn8.launcher.flip;

import android.view.View;

public final class FlipWidgetClickListener implements View.OnClickListener {
    public final FlipWidgetConfigBottomSheet.FlipWidgetAdapter adapter;
    public final FlipWidgetConfigBottomSheet.FlipWidgetHolder holder;

    public FlipWidgetClickListener(FlipWidgetConfigBottomSheet.FlipWidgetAdapter flipWidgetAdapter, FlipWidgetConfigBottomSheet.FlipWidgetHolder flipWidgetHolder) {
        this.adapter = flipWidgetAdapter;
        this.holder = flipWidgetHolder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, not bind time, so the index stays correct after
        // earlier rows have been removed.
        FlipWidgetConfigBottomSheet.removeWidgetAt(this.adapter.getBottomSheet(), this.holder.getLayoutPosition());
    }
}
