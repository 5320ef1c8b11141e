package com.gn8.launcher.widget.custom;

import android.view.View;

/**
 * Shows the holder's "more" view only on the last wallpaper item and hides it on every other
 * position.
 */
public final class PositionVisibilityTask implements Runnable {
    public final ParallaxWallpaperDisplayWidgetView.Adapter adapter;
    public final ParallaxWallpaperDisplayWidgetView.Holder holder;
    public final int position;

    public PositionVisibilityTask(ParallaxWallpaperDisplayWidgetView.Adapter adapter, ParallaxWallpaperDisplayWidgetView.Holder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void run() {
        View more = this.holder.more;
        // This is the index of the last item. With 5 items it is 4, and with an empty list it is
        // -1, so no position matches.
        int size = adapter.getItemCount() - 1;
        int visibility = 0;
        if (this.position != size) {
            // 8 is View.GONE, and 0 is View.VISIBLE.
            visibility = 8;
        }
        more.setVisibility(visibility);
    }
}
