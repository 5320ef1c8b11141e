/*
 * Four lookup tables, one per corner, that turn a corner type's ordinal into the drawing case
 * CornerPathShape.getPath switches on. Every table holds the same values: ordinal 0 gives 3
 * (straight cut), 1 gives 2 (arc) and 2 gives 1 (cubic curve). Any further slots sized by
 * IndexHelper.values(3).length stay 0, which draws nothing for that corner.
 */
package shapes;

import common.IndexHelper;

public abstract class CornerTypeMaps {

    public static final int[] bottomLeftMap;

    public static final int[] bottomRightMap;

    public static final int[] topLeftMap;
    public static final int[] topRightMap;

    static {
        topLeftMap = new int[IndexHelper.values(3).length];
        topLeftMap[2] = 1;
        topLeftMap[1] = 2;
        topLeftMap[0] = 3;

		topRightMap = new int[IndexHelper.values(3).length];
        topRightMap[2] = 1;
        topRightMap[1] = 2;
        topRightMap[0] = 3;

		bottomRightMap = new int[IndexHelper.values(3).length];
        bottomRightMap[2] = 1;
        bottomRightMap[1] = 2;
        bottomRightMap[0] = 3;

		bottomLeftMap = new int[IndexHelper.values(3).length];
        bottomLeftMap[2] = 1;
        bottomLeftMap[1] = 2;
        bottomLeftMap[0] = 3;
    }
}
