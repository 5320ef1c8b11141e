package app.core;

import java.util.Comparator;

import ad.manager.AdConfig;
import app.ads.AdProvider;

/**
 * Mode 1 orders the ad manager's sources: those of its priority source ("admob" or "fb") first,
 * the others after them, each group in config order (the sort is stable). Mode 0 orders the search
 * cards (com.example.search.CardManager) as its requested list names them, cards it leaves out last.
 */
public final class CardComparator implements Comparator<Object> {
    public final Object owner;
    public final int mode;

    public CardComparator(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public int compare(Object a, Object b) {
        if (mode == 0) {
            java.util.List<String> order = ((com.example.search.CardManager) owner).requestedCards;
            return Integer.compare(cardRank(order, (CardItem) a), cardRank(order, (CardItem) b));
        }
        // valueOf turns the priority into text; a null priority becomes "null".
        String priority = String.valueOf(((AdConfig) owner).sourcePriority);
        boolean aFirst = priority.equals(((AdProvider) a).adSource);
        boolean bFirst = priority.equals(((AdProvider) b).adSource);
        // There are only two ranks, so priority-source entries come first and entries of the same
        // group compare as 0.
        return aFirst == bFirst ? 0 : aFirst ? -1 : 1;
    }

    private static int cardRank(java.util.List<String> order, CardItem card) {
        int index = order.indexOf(card.key);
        // A card missing from the order ranks MAX_VALUE, after every listed card; missing cards
        // tie among themselves.
        return index < 0 ? Integer.MAX_VALUE : index;
    }
}
