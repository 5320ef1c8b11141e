package h2;

import com.gn8.launcher.ItemInfo;

import java.util.Comparator;

/**
 * Orders desktop items; kind 0 by their container, so that the desktop (-100) and the hotseat
 * (-101) come before the folders whose items they hold.
 */
public final class ItemComparator implements Comparator<ItemInfo> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ItemInfo lhs, ItemInfo rhs) {
        // Ascending order: -101 (hotseat) sorts before -100 (desktop), and both come before any
        // positive container id.
        return Long.compare(lhs.container, rhs.container);
    }
}
