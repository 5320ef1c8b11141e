package com.example.search.model;

/**
 * One hot word of the search screen: the word shown and the page it opens (without its scheme, as
 * the feed gives it). a to i are the nine strings that its parcel holds (ModelParcelCreator kind 1).
 */
public class HotWordInfo {
    public String word;
    /**
     * It has no scheme, so it is not a full URI as it stands.
     */
    public String url;
    public String a, b, c, d, e, f, g, h, i;
}
