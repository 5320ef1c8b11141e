/*
 * Shows CardManager's cards in list order, one row per CardItem, and writes each switch change
 * straight into that item's enabled flag. The list belongs to the card manager, and
 * CardTouchCallback reorders it in place.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.CardManager;

import launcher.launcher.note.R;

/** The card manager's rows: each card's title and a switch that turns it on or off. */
public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardHolder> {
    public final CardManager cardManager;

    public CardListAdapter(CardManager cardManager) {
        this.cardManager = cardManager;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_manager_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        // The card is read fresh on each bind, so a position shows whatever card the list holds
        // there after a drag swap.
        final CardItem card = cardManager.cards.get(position);
        holder.title.setText(card.title);
        // The old listener comes off first; otherwise setChecked on a recycled switch would fire
        // the previous card's listener and overwrite that card's flag.
        holder.enabled.setOnCheckedChangeListener(null);
        holder.enabled.setChecked(card.enabled);
        // The lambda captures this card, so later toggles change only it.
        holder.enabled.setOnCheckedChangeListener((button, checked) -> card.enabled = checked);
    }

    @Override
    public int getItemCount() {
        return cardManager.cards.size();
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final CompoundButton enabled;

        CardHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.card_title);
            enabled = itemView.findViewById(R.id.card_switch);
        }
    }
}
