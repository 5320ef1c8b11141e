/*
 * Keeps a fixed table of color lists for widget configuration.
 */
package com.gn8.launcher.widget.custom;

import collection.ListBuilder;

import java.util.ArrayList;

public abstract class WidgetConfigUtils {

    /**
     * Index 0; in colorArray that row holds a single 0 instead of three colors.
     */
    public final static int DEFAULT_INDEX = 0;

    /**
     * Row 0 holds one entry; rows 1 to 9 each hold three ARGB colors, where the first two are
     * equal and the third differs.
     */
    static final ArrayList<ArrayList<Integer>> colorArray = ListBuilder.arrayListOf(
            ListBuilder.arrayListOf(0),
            ListBuilder.arrayListOf(0xFFED5565, 0xFFED5565, 0xFF4C00D3),
            ListBuilder.arrayListOf(0xFFFC6E51, 0xFFFC6E51, 0xFF00458E),
            ListBuilder.arrayListOf(0xFFFFCE54, 0xFFFFCE54, 0xFF005318),
            ListBuilder.arrayListOf(0xFFA0D468, 0xFFA0D468, 0xFF594400),
            ListBuilder.arrayListOf(0xFF48CFAD, 0xFF48CFAD, 0xFF891D00),
            ListBuilder.arrayListOf(0xFF4FC1E9, 0xFF4FC1E9, 0xFF920029),
            ListBuilder.arrayListOf(0xFF5D9CEC, 0xFF5D9CEC, 0xFFEDE30F),
            ListBuilder.arrayListOf(0xFFAC92EC, 0xFFAC92EC, 0xFFEDE30F),
            ListBuilder.arrayListOf(0xFFEC87C0, 0xFFEC87C0, 0xFFEDE30F)
    );

}
