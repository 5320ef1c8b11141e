package model;

import java.io.Serializable;

/**
 * A theme of the theme store: its package (null for a third-party theme, which goes by
 * thirdPartyName), its name, its count of likes and whether the user liked it.
 */
public class ThemeItem implements Serializable {
    public String packageName;
    public String name;
    public String thirdPartyName;
    /** The store's order of the theme: a higher rank is listed first (MultiComparator kind 1). */
    public int rank;
    public int likeCount;
    public boolean isLiked;
}
