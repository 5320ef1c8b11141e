package com.gn8.launcher.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import java.io.BufferedInputStream;
import java.io.InputStream;

import androidx.palette.graphics.Palette;

/**
 * The colours of the home screen's wallpaper.
 */
public final class AutoChangeColorUtil {
    private AutoChangeColorUtil() {
    }

    /** The palette of the system wallpaper's image; null with no image wallpaper or no right to read it. */
    public static Palette getWallpaperPalette(Context context) {
        ParcelFileDescriptor file;
        try {
            // This throws SecurityException when the app may not read the wallpaper file.
            file = WallpaperManager.getInstance(context).getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
        } catch (SecurityException e) {
            return null;
        }
        // The result is null for a live wallpaper or when there is no image.
        if (file == null) {
            return null;
        }
        // AutoCloseInputStream closes the file descriptor together with the stream.
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(file)) {
            Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(in));
            // The image is decoded at full size and the palette is generated synchronously, so
            // keep this call off the main thread.
            return bitmap == null ? null : Palette.from(bitmap).generate();
        } catch (Exception e) {
            return null;
        }
    }
}
