/*
 * One click listener class serves five unrelated targets, chosen by the kind given at
 * construction. Kind 0 opens the FAQ screen from MainActivity. Kind 1 empties the search box,
 * shows the hint and empty views and hides the results. Kind 2 shows the art detail fragment's
 * dialog, and kind 3 starts request 3 through AnalyticsLogger for the gallery settings. Any other
 * kind forwards the click to LiuDigtalClock.
 */
package feedback;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import com.example.feedback_client.FeedbackFAQActivity;
import com.example.feedback_client.MainActivity;
import com.example.search.SearchActivity;
import com.welrovan.auto.wallpaper.ArtDetailFragment;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;
import com.weather.widget.LiuDigtalClock;

import analytics.AnalyticsLogger;

public final class FaqClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FaqClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        // target must have the type that kind expects; otherwise the cast throws
        // ClassCastException on the click.
        switch (this.kind) {
            case 0:
                String str = MainActivity.productName;
                MainActivity mainActivity = (MainActivity) obj;
                mainActivity.startActivity(new Intent(mainActivity, FeedbackFAQActivity.class));
                return;
            case 1:
                SearchActivity searchActivity = (SearchActivity) obj;
                searchActivity.binding.searchEdit.setText("");
                // Visibility 0 is VISIBLE and 8 is GONE.
                searchActivity.binding.hintView.setVisibility(0);
                searchActivity.binding.emptyView.setVisibility(0);
                searchActivity.binding.resultView.setVisibility(8);
                return;
            case 2:
                ((ArtDetailFragment) obj).dialog.show();
                return;
            case 3:
                SparseIntArray sparseIntArray = GallerySettingsActivity.requestCodes;
                GallerySettingsActivity gallerySettingsActivity = (GallerySettingsActivity) obj;
                // A null target throws NullPointerException here, before the request starts.
                gallerySettingsActivity.getClass();
                AnalyticsLogger.startRequest(gallerySettingsActivity, 3);
                return;
            default:
                ((LiuDigtalClock) obj).onClick(view);
                return;
        }
    }
}
