package listutil;

import java.util.ArrayList;

/**
 * Fills the list of hue anchors (degrees) that the icon backs are matched against.
 */
public final class HueIndexHelper {
    private HueIndexHelper() {
    }

    public static void addIndexes(int first, ArrayList<Integer> indexes, int... more) {
        indexes.add(first);
        for (int index : more) {
            indexes.add(index);
        }
    }
}
