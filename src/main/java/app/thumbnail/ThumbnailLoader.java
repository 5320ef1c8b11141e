/*
 * Holds what thumbnail loading needs: the entries list (the same object passed in, not a copy), a
 * ThumbnailQuery for image or video lookups, an array pool and the ContentResolver.
 */
package app.thumbnail;

import android.content.ContentResolver;

import java.util.ArrayList;
import java.util.List;

import pool.ArrayPool;

public final class ThumbnailLoader {

    public final ArrayPool cache;
    public final List entries;

    public final ThumbnailQuery thumbnailSource;
    public final ContentResolver resolver;

    public ThumbnailLoader(ArrayList entries, ThumbnailQuery thumbnailSource, ArrayPool thumbnailCache,
                    ContentResolver resolver) {
        this.thumbnailSource = thumbnailSource;
        this.cache = thumbnailCache;
        this.resolver = resolver;
        this.entries = entries;
    }

    static {
        new files.FileAccessor();
    }
}
