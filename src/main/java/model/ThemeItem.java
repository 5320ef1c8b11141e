package model;

import java.io.Serializable;

/**
 * A theme of the theme store: its package (null for a third-party theme, which goes by
 * thirdPartyName) and its name.
 */
public class ThemeItem implements Serializable {
    public String themePackage;
    public String themeName;
    public String thirdPartyName;
    /** The store's order of the theme: a higher rank is listed first (MultiComparator kind 1). */
    public int rank;
}
