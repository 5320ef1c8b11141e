package com.welrovan.cropper.cropwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop window over the cropper's picture: the part kept is clear, the rest dimmed. With {@link #fixAspectRatio}
 * the window is the largest of aspectRatioX:aspectRatioY's shape within {@link #imageBounds}, centred; a drag moves
 * it within them. {@link #guidelines} 0 draws no thirds, anything else draws them.
 */
public class CropOverlayView extends View {
    public boolean fixAspectRatio;
    public boolean initialized;
    public int guidelines = 1;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    /** The picture's place in this view. */
    public final RectF imageBounds = new RectF();
    /** The window, in this view's coordinates. */
    public final RectF cropWindow = new RectF();
    private final Paint dim = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim.setColor(0xB0000000);
        border.setColor(0xFFFFFFFF);
        border.setStyle(Paint.Style.STROKE);
        // The border is 2 dp, turned into pixels.
        border.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** Shows the picture at {@code bounds}; the window starts anew there. */
    public void setImageBounds(RectF bounds) {
        imageBounds.set(bounds);
        initCropWindow(imageBounds);
        // Without a picture or before layout the bounds are empty, and touches and drawing are
        // ignored until they are not.
        initialized = !bounds.isEmpty();
        invalidate();
    }

    /** The window anew within {@code bounds}: all of it, or the largest centred part of the fixed shape. */
    public void initCropWindow(RectF bounds) {
        cropWindow.set(bounds);
        if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0 && !bounds.isEmpty()) {
            // For example, bounds of 400×200 at 16:9 give scale min(25, 22.2) = 22.2 and a window
            // of 355.6×200, centred.
            float scale = Math.min(bounds.width() / aspectRatioX, bounds.height() / aspectRatioY);
            float width = aspectRatioX * scale;
            float height = aspectRatioY * scale;
            cropWindow.set(bounds.centerX() - width / 2, bounds.centerY() - height / 2,
                    bounds.centerX() + width / 2, bounds.centerY() + height / 2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!initialized) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Each step is clamped so the window stays within imageBounds. A drag only moves it
            // and never resizes it.
            float dx = Math.max(imageBounds.left - cropWindow.left,
                    Math.min(imageBounds.right - cropWindow.right, event.getX() - lastX));
            float dy = Math.max(imageBounds.top - cropWindow.top,
                    Math.min(imageBounds.bottom - cropWindow.bottom, event.getY() - lastY));
            cropWindow.offset(dx, dy);
            invalidate();
        }
        // Kept on every event, DOWN included, so each MOVE's delta is taken from the event before.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!initialized) {
            return;
        }
        Path outside = new Path();
        // With EVEN_ODD the two rectangles fill only the picture outside the window, leaving the
        // window clear.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageBounds, Path.Direction.CW);
        outside.addRect(cropWindow, Path.Direction.CW);
        canvas.drawPath(outside, dim);
        canvas.drawRect(cropWindow, border);
        if (guidelines != 0) {
            for (int i = 1; i < 3; i++) {
                // With i at 1 and 2, the lines fall at a third and at two thirds.
                float x = cropWindow.left + cropWindow.width() * i / 3;
                float y = cropWindow.top + cropWindow.height() * i / 3;
                canvas.drawLine(x, cropWindow.top, x, cropWindow.bottom, border);
                canvas.drawLine(cropWindow.left, y, cropWindow.right, y, border);
            }
        }
    }
}
