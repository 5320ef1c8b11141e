/*
 * Holds static int arrays of resource attribute ids for style lookups; downloadProgressButton
 * refers to the generated styleable array itself rather than a copy.
 */
package res;

public abstract class AttrIds {
    public static final int[] attrIdsA = {2130968653, 2130968654, 2130969123, 2130969183, 2130969225};
    public static final int[] attrIdsB = {2130969002, 2130969003, 2130969570, 2130969967};
    public static final int[] attrIdsC = {2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664};
    /**
     * The literal continues onto the next line; together they form one array of thirteen ids.
     */
    public static final int[] attrIdsD = {2130969681, 2130969692, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714,
            2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969720};
    /** DownloadProgressButton's attributes: colours, ball style, border width, radius and text colours. */
    public static final int[] downloadProgressButton = launcher.launcher.note.R.styleable.DownloadProgressButton;
}
