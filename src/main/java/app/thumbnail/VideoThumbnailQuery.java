/*
 * Looks up the mini thumbnail of one video by using the last path segment of a media URI as the
 * video id. It returns a Cursor holding only the DATA column.
 */
package app.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class VideoThumbnailQuery implements ThumbnailQuery {

    public static final String PROJECTION[] = new String[]{MediaStore.Video.Thumbnails.DATA};

    public final ContentResolver resolver;

    public VideoThumbnailQuery(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final Cursor queryThumbnail(Uri mediaUri) {
        String lastPathSegment = mediaUri.getLastPathSegment();
        // The video id is passed as a bound argument rather than written into the SQL, while the
        // kind constant is inlined.
        String selection = MediaStore.Video.Thumbnails.KIND + " = " + MediaStore.Video.Thumbnails.MINI_KIND + " AND "
            + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?";
        String[] selectionArgs = new String[]{lastPathSegment};
        // ContentResolver.query can return null, and that goes straight back to the caller, who
        // also owns closing any returned Cursor.
        return resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
            PROJECTION, selection, selectionArgs, null /*orderBy*/);
    }
}
