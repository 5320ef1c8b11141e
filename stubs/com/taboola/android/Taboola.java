// Stand-in for the Taboola SDK (com.taboola.android), which no registry serves here: the members the first commit
// calls. Nothing is fetched or shown: a unit's fetch answers its listener with a failure.
package com.taboola.android;

public class Taboola {
    private static TBLPublisherInfo publisherInfo;

    private Taboola() {
    }

    public static void init(TBLPublisherInfo info) {
        publisherInfo = info;
    }

    public static TBLClassicPage getClassicPage(String pageUrl, String pageType) {
        return new TBLClassicPage(pageUrl, pageType);
    }
}
