/*
 * Scroll listener that keeps the chooser's letter ruler in step with the list by marking the
 * section letters at the top and bottom of the visible range. It reads the layout positions of the
 * first and last attached children and maps each to the section whose start position in
 * letterIndex is nearest at or before it. It writes the two letter indices into the ruler and
 * redraws only when they change.
 */
package launcher.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.view.RulerView;

import java.util.Set;

public final class AppListScrollListener extends RecyclerView.OnScrollListener {

    public final ChoseAppsActivity activity;

    public AppListScrollListener(ChoseAppsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Position 0 stays as the default when there are no children.
        int firstVisibleItemPosition = 0;
        View topView = recyclerView.getChildAt(firstVisibleItemPosition);
        if (topView != null) {
            firstVisibleItemPosition = recyclerView.getChildLayoutPosition(topView);
        }
        int lastVisibleItemPosition = firstVisibleItemPosition;
        int childCount = recyclerView.getChildCount();
        View bottomView = recyclerView.getChildAt(childCount - 1);
        if (bottomView != null) {
            lastVisibleItemPosition = recyclerView.getChildLayoutPosition(bottomView);
        }

        String title = "1";
        ChoseAppsActivity activity = this.activity;
        // The loop walks backwards to the closest section start. For example, with A at 0, B at 5
        // and C at 12, a top row of 7 stops at 5 and picks B. If no section start lies at or
        // before the row, the title stays "1".
        for (int i = firstVisibleItemPosition; i >= 0; i--) {
            if (activity.letterIndex.containsValue(i)) {
                for (String key : (Set<String>) activity.letterIndex.keySet()) {
                    if (((Integer) activity.letterIndex.get(key)).intValue() == i) {
                        title = key;
                    }
                }
                break;
            }
        }

        String title1 = "1";
        for (int i = lastVisibleItemPosition; i >= 0; i--) {
            if (activity.letterIndex.containsValue(i)) {
                for (String key : (Set<String>) activity.letterIndex.keySet()) {
                    if (((Integer) activity.letterIndex.get(key)).intValue() == i) {
                        title1 = key;
                    }
                }
                break;
            }
        }
        String top = title;
        String bottom = title1;
        // Titles are upper-cased before the lookup, and a title absent from the ruler's letters
        // gives -1.
        int topPos = activity.rulerView.letters.indexOf(top.toUpperCase());
        int bottomPos = activity.rulerView.letters.indexOf(bottom.toUpperCase());
        if (topPos != activity.rulerView.topIndex || bottomPos != activity.rulerView.bottomIndex) {
            activity.rulerView.topIndex = topPos;
            activity.rulerView.bottomIndex = bottomPos;
            // An index that is not found is stored as 1 instead of -1.
            if (topPos == -1) {
                activity.rulerView.topIndex = 1;
            }
            if (bottomPos == -1) {
                activity.rulerView.bottomIndex = 1;
            }
            activity.rulerView.invalidate();
        }
    }
}
