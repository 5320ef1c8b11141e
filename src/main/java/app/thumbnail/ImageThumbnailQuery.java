/*
 * Looks up the mini thumbnail of one image by using the last path segment of a media URI as the
 * image id. It queries the external thumbnails table for the DATA column only.
 */
package app.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ImageThumbnailQuery implements ThumbnailQuery {

    public static final String PROJECTION[] = new String[]{MediaStore.Images.Thumbnails.DATA};

    public final ContentResolver resolver;

    public ImageThumbnailQuery(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final Cursor queryThumbnail(Uri mediaUri) {
        String lastPathSegment = mediaUri.getLastPathSegment();
        // The id is bound as a selection argument, so only the kind constant enters the SQL text.
        // For a URI ending in /42, the row with IMAGE_ID 42 matches.
        String selection = MediaStore.Images.Thumbnails.KIND + " = " + MediaStore.Images.Thumbnails.MINI_KIND + " AND "
            + MediaStore.Images.Thumbnails.IMAGE_ID + " = ?";
        String[] selectionArgs = new String[]{lastPathSegment};
        return resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, selection, selectionArgs, null);
    }
}
