package tiles;

import android.graphics.Bitmap;

/**
 * Missing from the first commit (the tiled picture renderer is not in it; com.android.photos.views.TiledImageView
 * draws its picture whole): one tile of a picture, its bitmap and the next tile of the queue that it waits in.
 */
public class Tile {
    public Bitmap bitmap;
    public Tile nextTile;

    /** Lets go of the tile's place in its queue. */
    public void recycle() {
        // Only unlinks the tile from its queue; the bitmap is kept until freeBitmap releases it.
        nextTile = null;
    }

    /**
     * Needs a bitmap set: the first call leaves the field null, so call it once per bitmap.
     */
    public void freeBitmap() {
        bitmap.recycle();
        bitmap = null;
    }
}
