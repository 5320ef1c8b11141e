/*
 * Switches a news activity's views as the Taboola classic widget reports its load: the spinner
 * always goes away, then either the failure view or the news unit shows.
 */
package news;

import android.view.View;

import com.gn8.ad.NewsAdActivity;
import com.taboola.android.listeners.TBLClassicListener;

/**
 * Shows the news page's result: the news when they came, the failure view when not.
 */
public final class NewsTaboolaListener extends TBLClassicListener {
    public final NewsAdActivity activity;

    public NewsTaboolaListener(NewsAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReceiveFail(String error) {
        activity.progressBar.setVisibility(View.GONE);
        activity.failView.setVisibility(View.VISIBLE);
        // INVISIBLE, not GONE, keeps the unit's room in the layout while the failure view shows.
        activity.taboolaUnit.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAdReceiveSuccess() {
        activity.progressBar.setVisibility(View.GONE);
        activity.failView.setVisibility(View.GONE);
        activity.taboolaUnit.setVisibility(View.VISIBLE);
    }
}
