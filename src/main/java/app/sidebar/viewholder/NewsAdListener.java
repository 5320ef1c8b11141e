/*
 * Relays ad-unit callbacks to a NewsViewHolder, switching its progress, fail, scroll and unit
 * views to match the load result; the other overrides only call the base class.
 */
package app.sidebar.viewholder;

import android.view.View;

import com.taboola.android.listeners.TBLClassicListener;

public final class NewsAdListener extends TBLClassicListener {
    public final NewsViewHolder holder;

    public NewsAdListener(NewsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onEvent(int code, String message) {
        super.onEvent(code, message);
    }

    @Override
    public final void onAdReceiveFail(String error) {
        super.onAdReceiveFail(error);
        NewsViewHolder viewHolder = this.holder;
        // Resets the load time to the -1 the holder starts with. INVISIBLE keeps the unit's space,
        // while GONE views collapse.
        viewHolder.lastLoadTime = -1L;
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.scrollView.setVisibility(View.GONE);
        viewHolder.failView.setVisibility(View.VISIBLE);
        viewHolder.unit.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAdReceiveSuccess() {
        super.onAdReceiveSuccess();
        NewsViewHolder viewHolder = this.holder;
        // A success hides both the spinner and the failure view, so a success after a failure
        // clears the error state.
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.failView.setVisibility(View.GONE);
        viewHolder.scrollView.setVisibility(View.VISIBLE);
        viewHolder.unit.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean onItemClick(String title, String description, String link, boolean flag, String metadata) {
        return super.onItemClick(title, description, link, flag, metadata);
    }

    @Override
    public final void onTaboolaWidgetOnTop() {
        super.onTaboolaWidgetOnTop();
    }

    @Override
    public final void onUpdateContentCompleted() {
        super.onUpdateContentCompleted();
    }

    @Override
    public final void onResize(int width) {
        super.onResize(width);
    }
}
