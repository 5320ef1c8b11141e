package h2;

import com.gn8.launcher.ItemInfo;

import java.util.function.Predicate;

/**
 * Picks the null entries of a list of desktop items, to purge them.
 */
public final class ItemPredicate implements Predicate<ItemInfo> {
    @Override
    public boolean test(ItemInfo info) {
        // True only for null entries, so every real item is kept.
        return info == null;
    }
}
