package com.welrovan.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrovan.cropper.cropwindow.CropOverlayView;

/**
 * The cropper's picture, fitted to the view, under its crop window ({@link #cropOverlayView}); the cropped bitmap is
 * the part of the picture under the window.
 */
public class CropImageView extends FrameLayout {
    public final ImageView imageView;
    public final CropOverlayView cropOverlayView;
    public Bitmap bitmap;

    /**
     * The overlay is added after the image, so it draws on top and is offered touches first.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropOverlayView = new CropOverlayView(context, null);
        addView(cropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        // The bounds also depend on this view's size. Before layout the width is 0, so they stay
        // empty and the overlay stays idle until onSizeChanged.
        cropOverlayView.setImageBounds(fittedBounds());
    }

    /** Shows {@code bitmap} with the crop window anew. */
    public void setCropBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /** Fixes the window to aspectRatioX:aspectRatioY and starts it anew. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        CropOverlayView overlay = cropOverlayView;
        overlay.aspectRatioX = aspectRatioX;
        overlay.aspectRatioY = aspectRatioY;
        overlay.fixAspectRatio = true;
        // Starting anew drops any drag. A ratio with 0 on either side leaves the window over the
        // whole picture.
        overlay.initCropWindow(overlay.imageBounds);
        overlay.invalidate();
    }

    /** The part of the picture under the window, at the picture's own scale; null without a picture. */
    public Bitmap getCroppedBitmap() {
        RectF bounds = cropOverlayView.imageBounds;
        if (bitmap == null || bounds.isEmpty()) {
            return null;
        }
        // FIT_CENTER scales both axes alike, so one factor from the widths serves the heights too.
        // For example, a bitmap 2000 wide shown 500 wide gives 4.
        float scale = bitmap.getWidth() / bounds.width();
        RectF window = cropOverlayView.cropWindow;
        // Rounding can put the window a pixel past the bitmap's edge, so each side is clamped and
        // the size is kept at least 1 by 1.
        int left = Math.max(0, Math.round((window.left - bounds.left) * scale));
        int top = Math.max(0, Math.round((window.top - bounds.top) * scale));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(window.width() * scale)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(window.height() * scale)));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size moves the picture, so the window starts anew and any drag is lost.
        cropOverlayView.setImageBounds(fittedBounds());
    }

    /** Where the picture shows when fitted to the view and centred. */
    private RectF fittedBounds() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return new RectF();
        }
        // For example, a 1000×500 bitmap in a 400×400 view gives scale 0.4, shown 400×200 from y
        // 100 to 300.
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        return new RectF((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2,
                (getHeight() + height) / 2);
    }
}
