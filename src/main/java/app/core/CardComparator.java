package app.core;

import java.util.Comparator;

import ad.manager.AdConfig;
import app.ads.AdProvider;

/**
 * Mode 1 orders the ad manager's sources: those of its priority source ("admob" or "fb") first,
 * the others after them, each group in config order (the sort is stable). Mode 0, the search
 * cards' order (com.example.search.CardManager), comes with the search part.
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
        String priority = String.valueOf(((AdConfig) owner).sourcePriority);
        boolean aFirst = priority.equals(((AdProvider) a).adSource);
        boolean bFirst = priority.equals(((AdProvider) b).adSource);
        return aFirst == bFirst ? 0 : aFirst ? -1 : 1;
    }
}
