package y5;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the swipe library's move listener: a row dragged onto another, or swiped away.
 */
public interface c_2 {
    void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemDismiss(RecyclerView.ViewHolder holder);
}
