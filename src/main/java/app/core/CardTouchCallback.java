/*
 * Drives drag-to-reorder of the card manager's rows through ItemTouchHelper: each move swaps two
 * cards in the list and tells the adapter, so the list and the rows keep the same order.
 */
package app.core;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.search.CardManager;

import java.util.Collections;

/** Lets the card manager's rows be dragged up and down to reorder the cards. */
public class CardTouchCallback extends ItemTouchHelper.Callback {
    public final CardManager cardManager;

    public CardTouchCallback(CardManager cardManager) {
        this.cardManager = cardManager;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Dragging works only up and down; the swipe flags are 0, so rows cannot be swiped away
        // and onSwiped has nothing to do.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPosition = from.getAdapterPosition();
        int toPosition = to.getAdapterPosition();
        // A swap is enough when the drag crosses one row at a time: dragging from 0 to 2 arrives
        // as 0↔1 and then 1↔2, which leaves the card at index 2.
        Collections.swap(cardManager.cards, fromPosition, toPosition);
        cardManager.adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
