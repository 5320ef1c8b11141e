// Stand-in for the Taboola SDK (com.taboola.android), which no registry serves here: the members the first commit
// calls. Nothing is fetched or shown: a unit's fetch answers its listener with a failure.
package com.taboola.android;

public class TBLPublisherInfo {
    public final String publisherName;

    public TBLPublisherInfo(String publisherName) {
        this.publisherName = publisherName;
    }
}
