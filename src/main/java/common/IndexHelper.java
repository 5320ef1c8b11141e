package common;

/**
 * Missing from the first commit: the helper of the int-valued enums that R8 made of the corner
 * types (shapes.CornerRadius.type). Values count from 1; a value's ordinal is one less.
 */
public final class IndexHelper {
    private IndexHelper() {
    }

    public static int ordinal(int value) {
        // For example, the value 1 has ordinal 0.
        return value - 1;
    }

    /** The values of an enum of count constants, in their order. */
    public static int[] values(int count) {
        // A count of 3 gives {1, 2, 3}; a count of 0 gives an empty array, and a negative count
        // throws.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
