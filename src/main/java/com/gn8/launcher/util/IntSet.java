/*
 * Keeps the values sorted in the first mSize slots of an array, so that binarySearch finds them,
 * and its negative result gives the place to insert.
 */
package com.gn8.launcher.util;

import java.util.Arrays;

/**
 * A sorted set of ints without boxing.
 */
public class IntSet {
    private int[] mValues = new int[4];
    private int mSize;

    public void add(int value) {
        int index = Arrays.binarySearch(mValues, 0, mSize, value);
        if (index >= 0) {
            return;
        }
        // binarySearch returns minus the insertion point minus one: -3 means insert at index 2.
        index = -index - 1;
        if (mSize == mValues.length) {
            // A full array doubles, from 4 slots to 8, then 16.
            mValues = Arrays.copyOf(mValues, mSize * 2);
        }
        System.arraycopy(mValues, index, mValues, index + 1, mSize - index);
        mValues[index] = value;
        mSize++;
    }

    public boolean contains(int value) {
        return Arrays.binarySearch(mValues, 0, mSize, value) >= 0;
    }
}
