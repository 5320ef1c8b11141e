package com.welrovan.auto.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.welrovan.auto.wallpaper.settings.Prefs;
import com.welrovan.auto.wallpaper.sources.SourceManager;

import java.io.InputStream;

/**
 * The auto-wallpaper module's live wallpaper (the module is missing from the first commit; written at its
 * shortest): it draws the source's current artwork over the screen, cropped to fill it, and draws again whenever
 * the source moves on; a dark grey fill stands while the gallery is empty or the photo can't be read.
 */
public class MuzeiWallpaperService extends WallpaperService {
    static final int EMPTY_COLOR = 0xFF303030;

    @Override
    public Engine onCreateEngine() {
        return new ArtworkEngine();
    }

    class ArtworkEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        private SurfaceHolder mHolder;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            mHolder = surfaceHolder;
            Prefs.getSharedPreferences(MuzeiWallpaperService.this).registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onDestroy() {
            Prefs.getSharedPreferences(MuzeiWallpaperService.this).unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mHolder = holder;
            draw();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                draw();
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            if (SourceManager.KEY_CURRENT.equals(key)) {
                draw();
            }
        }

        void draw() {
            Canvas canvas = mHolder == null ? null : mHolder.lockCanvas();
            if (canvas == null) {
                return;
            }
            try {
                drawArtwork(canvas, loadArtwork(MuzeiWallpaperService.this, canvas.getWidth(), canvas.getHeight()));
            } finally {
                mHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /** The current artwork, decoded at no more than twice the given size; null if there is none or it can't be read. */
    static Bitmap loadArtwork(Context context, int width, int height) {
        Uri uri = SourceManager.getCurrentArtwork(context);
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= width * 2
                    && options.outHeight / (options.inSampleSize * 2) >= height * 2) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Fills the canvas with the artwork, scaled to cover it and centred, or with the empty colour. */
    static void drawArtwork(Canvas canvas, Bitmap artwork) {
        canvas.drawColor(EMPTY_COLOR);
        if (artwork == null) {
            return;
        }
        float scale = Math.max(canvas.getWidth() / (float) artwork.getWidth(),
                canvas.getHeight() / (float) artwork.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((canvas.getWidth() - artwork.getWidth() * scale) / 2,
                (canvas.getHeight() - artwork.getHeight() * scale) / 2);
        canvas.drawBitmap(artwork, matrix, null);
    }
}
