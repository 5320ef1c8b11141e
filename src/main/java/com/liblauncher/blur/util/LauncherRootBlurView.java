package com.liblauncher.blur.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * The blurred picture of the desktop that lies over it behind the widget menu: the Launcher adds it
 * to the drag layer (Launcher.blurWorkspace) and, when the menu closes, fades it out and takes it
 * away (Launcher$50).
 */
public class LauncherRootBlurView extends View {
    private static final int SCALE = 8;
    private static final int RADIUS = 2;

    /** The blurred picture that this view shows. */
    public Bitmap blurBitmap;

    public LauncherRootBlurView(Context context) {
        super(context);
    }

    /** Shows the view blurred: drawn at an eighth of its size, each pixel the mean of those around it. */
    public void blur(View view) {
        // Each side is divided by 8 but kept at 1 or more, because createBitmap rejects a zero
        // size: 1080×2340 becomes 135×292.
        int width = Math.max(1, view.getWidth() / SCALE);
        int height = Math.max(1, view.getHeight() / SCALE);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The scale shrinks the whole view to fit the small bitmap.
        canvas.scale(1f / SCALE, 1f / SCALE);
        view.draw(canvas);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The averages go into a separate array, so every pixel is averaged from unblurred
        // neighbours only.
        int[] blurred = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is 5×5 pixels, clipped at the edges; n counts only the pixels inside,
                // so a corner averages 3×3 = 9.
                for (int yy = Math.max(0, y - RADIUS); yy <= Math.min(height - 1, y + RADIUS); yy++) {
                    for (int xx = Math.max(0, x - RADIUS); xx <= Math.min(width - 1, x + RADIUS); xx++) {
                        int p = pixels[yy * width + xx];
                        // The unsigned shift keeps the alpha from picking up the sign bit.
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                // Each channel sum is at most 25 × 255, so no int overflow occurs.
                blurred[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        bitmap.setPixels(blurred, 0, width, 0, 0, width, height);
        blurBitmap = bitmap;
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }
}
