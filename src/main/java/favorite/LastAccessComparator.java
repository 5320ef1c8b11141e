package favorite;

import java.util.Comparator;

/**
 * Raw Comparator: anything other than a FavoriteEntry or null throws ClassCastException.
 */
public final class LastAccessComparator implements Comparator {
    public LastAccessComparator() {
        super();
    }

    /**
     * Orders entries by most recent access first; a null entry sorts before any other.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        FavoriteEntry fe1 = (FavoriteEntry) o1;
        FavoriteEntry fe2 = (FavoriteEntry) o2;
        if (fe1 == null && fe2 == null) return 0;
        else if (fe1 == null) return -1;
        else if (fe2 == null) return 1;
        // Arguments are reversed for descending order, and Long.compare cannot overflow the way
        // subtraction can.
        return Long.compare(fe2.lastAccess, fe1.lastAccess);
    }
}
