/*
 * Copies the varargs into a resizable ArrayList, unlike the fixed-size view that Arrays.asList
 * returns.
 */
package collection;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds lists from their elements.
 */
public final class ListBuilder {
    private ListBuilder() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
