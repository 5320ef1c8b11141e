package y5;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the swipe library's touch callback: a long press drags a row up or down (when b is
 * set), a swipe to either side dismisses it; both go to the listener a (y5.c_2).
 */
public class b_2 extends ItemTouchHelper.Callback {
    public c_2 a;
    public boolean b;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return b;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (a == null) {
            return false;
        }
        a.onItemMove(source, target);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (a != null) {
            a.onItemDismiss(viewHolder);
        }
    }
}
