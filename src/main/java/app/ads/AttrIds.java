/*
 * Holds two fixed integer ids in one shared static array.
 */
package app.ads;

public abstract class AttrIds {
    public static final int[] attrIds = {2130969179, 2130969612};
}
