/*
 * Holds a colour as hue, saturation, value and alpha, and draws it as a square, a hue bar and an
 * optional opacity bar stacked top to bottom. Each draw and touch first lays those parts out from
 * the width; a touch sets the component of the part it falls in and reports the combined colour to
 * listener, while setColor sets it with or without that report.
 */
package com.extra.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The advanced colour picker's view: a saturation and value square, a hue bar under it and, when
 * alphaSliderEnabled, an opacity bar under that (over a checker pattern). A touch picks in the
 * part that it falls in; listener hears each colour picked.
 */
public class ColorPickerView extends View {
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public boolean alphaSliderEnabled;
    /** The opacity bar's gradient, its checker pattern and its place; null is made again on layout. */
    public Shader alphaShader;
    public Bitmap alphaPattern;
    public Rect alphaRect;
    public OnColorChangedListener listener;
    /**
     * Hue in degrees, then saturation and value in 0..1; it starts as white.
     */
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 255;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect squareRect = new Rect();
    private final Rect hueRect = new Rect();
    private final int barHeight;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 24dp in pixels, e.g. 48 at density 2.
        barHeight = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    public int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public void setColor(int color, boolean notify) {
        // Without the opacity bar the colour is forced opaque.
        alpha = alphaSliderEnabled ? Color.alpha(color) : 255;
        Color.colorToHSV(color, hsv);
        invalidate();
        if (notify && listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The 3:4 square plus one and a half bar heights per bar (the bar and a half-bar gap);
        // width 400 and bar 48 give 300 + 72 = 372, or 444 with the opacity bar.
        setMeasuredDimension(width, width * 3 / 4 + (alphaSliderEnabled ? 2 : 1) * barHeight * 3 / 2);
    }

    private void layoutParts() {
        int w = getWidth();
        squareRect.set(0, 0, w, w * 3 / 4);
        hueRect.set(0, squareRect.bottom + barHeight / 2, w, squareRect.bottom + barHeight * 3 / 2);
        // The opacity bar's place and checker are built only while alphaRect is null.
        if (alphaSliderEnabled && alphaRect == null) {
            alphaRect = new Rect(0, hueRect.bottom + barHeight / 2, w, hueRect.bottom + barHeight * 3 / 2);
            alphaPattern = Bitmap.createBitmap(new int[]{Color.LTGRAY, Color.WHITE, Color.WHITE, Color.LTGRAY}, 2, 2, Bitmap.Config.ARGB_8888);
            // A 2x2 grey and white check scaled without filtering, so each cell is a quarter bar
            // high when tiled.
            alphaPattern = Bitmap.createScaledBitmap(alphaPattern, barHeight / 2, barHeight / 2, false);
            alphaShader = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        layoutParts();
        int hueColor = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
        // Multiplying white-to-black downward by white-to-hue across gives white at the top left,
        // the pure hue at the top right and black along the bottom.
        paint.setShader(new ComposeShader(
                new LinearGradient(0, 0, 0, squareRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP),
                new LinearGradient(0, 0, squareRect.right, 0, Color.WHITE, hueColor, Shader.TileMode.CLAMP),
                PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(squareRect, paint);
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // Stops at 0, 60, ... 300 and 360 wrapped to 0, so the bar ends on red as it starts.
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
        }
        paint.setShader(new LinearGradient(hueRect.left, 0, hueRect.right, 0, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, paint);
        if (alphaSliderEnabled && alphaRect != null) {
            paint.setShader(new BitmapShader(alphaPattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawRect(alphaRect, paint);
            int opaque = Color.HSVToColor(hsv);
            // From the colour fully transparent at the left to fully opaque at the right, painted
            // over the checker.
            alphaShader = new LinearGradient(alphaRect.left, 0, alphaRect.right, 0, opaque & 0x00FFFFFF, opaque, Shader.TileMode.CLAMP);
            paint.setShader(alphaShader);
            canvas.drawRect(alphaRect, paint);
        }
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        // The ring sits at saturation across and inverted value down, matching how a touch in the
        // square sets them.
        canvas.drawCircle(hsv[1] * squareRect.width(), (1 - hsv[2]) * squareRect.height(), barHeight / 3f, paint);
        canvas.drawRect(hsv[0] / 360f * hueRect.width() - 2, hueRect.top, hsv[0] / 360f * hueRect.width() + 2, hueRect.bottom, paint);
        if (alphaSliderEnabled && alphaRect != null) {
            float x = alpha / 255f * alphaRect.width();
            canvas.drawRect(x - 2, alphaRect.top, x + 2, alphaRect.bottom, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        layoutParts();
        // x is the touch's fraction of the width, clamped to 0..1; max(1, width) avoids dividing
        // by zero before layout.
        float x = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        int y = (int) event.getY();
        if (y < squareRect.bottom) {
            hsv[1] = x;
            hsv[2] = 1f - Math.max(0f, Math.min(1f, y / (float) squareRect.height()));
        } else if (y < hueRect.bottom + barHeight / 4 || !alphaSliderEnabled) {
            hsv[0] = Math.min(359.9f, x * 360f);
        } else {
            // For example the bar's middle, x 0.5, gives round(127.5) = 128.
            alpha = Math.round(x * 255);
        }
        invalidate();
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
        // Every event is consumed, so moves after the first touch keep picking.
        return true;
    }
}
