/*
 * Sets up the news card. It links the nested scroll view to the container, registers the unit on a
 * page with a NewsAdListener, shows a spinner, starts fetching, and records when the fetch began.
 */
package app.sidebar.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.sidebar.view.CustomNestedScrollView;
import com.taboola.android.TBLClassicPage;
import com.taboola.android.TBLClassicUnit;
import com.taboola.android.Taboola;

import launcher.launcher.note.R;

public final class NewsViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public View failView;
    public ProgressBar progressBar;
    public CustomNestedScrollView scrollView;
    public TBLClassicUnit unit;
    public long lastLoadTime = -1;

    public NewsViewHolder(Context context, View root) {
        super(root);
        View newsContainer = root.findViewById(R.id.news_container);
        this.container = newsContainer;
        // Without a news container the holder stops here, leaving every other view field null and
        // lastLoadTime at -1.
        if (newsContainer == null) {
            return;
        }
        this.scrollView = (CustomNestedScrollView) root.findViewById(R.id.taboola_scrollview);
        this.scrollView.targetView = this.container;
        this.unit = (TBLClassicUnit) root.findViewById(R.id.taboola_view);
        this.progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
        this.failView = root.findViewById(R.id.loading_news_fail);
        // If any step throws, the error is dropped and lastLoadTime stays -1, since it is set
        // last.
        try {
            TBLClassicPage classicPage = Taboola.getClassicPage(
                    "public-web-url-which-reflects-the-current-content", "homepage");
            int displayHeight = context.getResources().getDisplayMetrics().heightPixels;
            classicPage.addUnitToPage(this.unit, "Below Homepage Thumbnails App",
                    "alternating-thumbnails-a", 2,
                    new NewsAdListener(this));
            // Visibilities are set before fetchContent so that the listener's success or failure
            // callback decides the final state.
            this.unit.setVisibility(View.INVISIBLE);
            this.progressBar.setVisibility(View.VISIBLE);
            this.failView.setVisibility(View.INVISIBLE);
            this.unit.fetchContent();
            this.unit.setHapticFeedbackEnabled(false);
            this.lastLoadTime = System.currentTimeMillis();
        } catch (Exception unused) {
        }
    }
}
