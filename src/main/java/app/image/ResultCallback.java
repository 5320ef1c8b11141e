package app.image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/** The steps of a bitmap decode: its bounds were read (the buffer may keep all that it holds), and it ended with that bitmap, which the pool takes back on a failure. */
public interface ResultCallback {
    /**
     * Takes no arguments: it only marks that the bounds were read.
     */
    void updateLength();

    void onImageReady(Bitmap bitmap, BitmapPool pool);
}
