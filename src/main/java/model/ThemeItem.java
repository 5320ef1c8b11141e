package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A theme of the theme store: its package (null for a third-party theme, which goes by
 * thirdPartyName), its name, its count of likes and whether the user liked it, as the store's
 * theme config gives them (theme_id, theme_preview, category_name, prime_tag, zip_url, zip_size),
 * and whether it is the applied theme.
 */
public class ThemeItem implements Serializable {
    public String packageName;
    public String name;
    public String thirdPartyName;
    /** The store's order of the theme: a higher rank is listed first (MultiComparator kind 1). */
    public int rank;
    public int likeCount;
    public boolean isLiked;
    public int themeId;
    /** The preview pictures' URLs, and the first of them. */
    public ArrayList previews = new ArrayList();
    public String previewUrl;
    /** The theme's categories, and the first of them. */
    public ArrayList categories = new ArrayList();
    public String category;
    public boolean isPrime;
    public String zipUrl;
    /** The zip's size in MB. */
    public double zipSize;
    /** The preview picture kept in the theme's folder. */
    public String previewPath;
    public boolean isApplied;
}
