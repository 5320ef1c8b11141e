package searchdata;

/** One top site of the search screen: its name, its page and its icon's address. */
public class SiteItem {
    public String title;
    public String url;
    /**
     * Plain fields, all null until a loader sets them.
     */
    public String iconUrl;
}
