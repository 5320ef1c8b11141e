/*
 * Replaces the base engine's picture drawing with a vertical gradient from TOP at the top edge to
 * BOTTOM at the bottom edge. The base engine still decides when a frame is drawn. No keys reach
 * the base constructor, so pathKeys is empty.
 */
package com.welrovan.theme.store.livewallpaper.gradient;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.welrovan.theme.store.livewallpaper.BackgroundWallpaperService;

/** The gradient live wallpaper, at its shortest: nothing is downloaded for it; it draws a top-to-bottom gradient. */
public class GradientWallpaperService extends BackgroundWallpaperService {
    public static final int TOP = 0xFF1A237E;
    public static final int BOTTOM = 0xFFE91E63;

    @Override
    public Engine onCreateEngine() {
        return new BackgroundEngine() {
            @Override
            public void draw(Canvas canvas) {
                Paint paint = new Paint();
                paint.setShader(new LinearGradient(0, 0, 0, canvas.getHeight(), TOP, BOTTOM, Shader.TileMode.CLAMP));
                // drawPaint fills the whole canvas, and the gradient spans its full height, so no
                // black fill is needed first.
                canvas.drawPaint(paint);
            }
        };
    }
}
