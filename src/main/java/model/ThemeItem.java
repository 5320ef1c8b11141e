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
    /** When the theme's folder was last changed: the newest is listed first (MultiComparator kind 1). */
    public long lastModified;
    public int likeCount;
    /**
     * likeCount and isLiked are separate fields; changing one does not update the other.
     */
    public boolean isLiked;
    public int themeId;
    /** The preview pictures' URLs, and the first of them. */
    public ArrayList previews = new ArrayList();
    /**
     * previewUrl and category are set apart from their lists, and release leaves them as they are.
     */
    public String previewUrl;
    /** The theme's categories, and the first of them. */
    public ArrayList categories = new ArrayList();
    public String category;
    public boolean isPrime;
    public String zipUrl;
    /** The zip's size in MB. */
    public double zipSize;
    /** The preview picture kept in the theme's folder (for a theme app on the Mine page, the copy of its wallpaper). */
    public String previewPath;
    /**
     * isApplied is the settled state; applying only marks an apply in progress.
     */
    public boolean isApplied;
    /** On this device: a built-in theme or a downloaded one whose folder is there. */
    public boolean installed;
    /** A theme of the store's config, downloaded from its zip_url. */
    public boolean downloadable;
    /** Bundled with the app: its preview is a resource, not a file. */
    public boolean isBuiltIn;
    /** Being applied: a second tap does nothing. */
    public boolean applying;
    /** The folder that the theme's zip is unpacked under. */
    public String themeDir;
    /** The theme's place in its list. */
    public int position;
    /** Where the theme came from: 0 built in. */
    public int from;
    /** new_hot_tag: 1 new, 2 hot. */
    public int newHotTag;
    /** tag_category: the labels that the label filter matches. */
    public ArrayList tagList = new ArrayList();
    /** With likeKey unset, likes are kept under the package with this count. */
    public String likeKey;
    public int fallbackLikeNum;
    /** A wallpaper resource that the theme sets, where hasIconRes. */
    public boolean hasIconRes;
    /**
     * This starts at -1, meaning no resource until one is set.
     */
    public int iconRes = -1;

    /** Lets go of the lists. */
    public void release() {
        // The lists are emptied in place, not replaced, so whoever still holds one sees it empty.
        // The other fields stay.
        previews.clear();
        categories.clear();
        tagList.clear();
    }
}
