/*
 * Pinch-zoom handler for a TransformSetImageView. Each scale event multiplies the view's shared
 * image matrix about the gesture focus and redraws the view.
 */
package app.store.task;

import android.view.ScaleGestureDetector;

import com.welrovan.theme.store.TransformSetImageView;

public final class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final TransformSetImageView imageView;

    public ImageScaleListener(TransformSetImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        detector.getScaleFactor();
        TransformSetImageView imageView = this.imageView;
        // The scale factor is relative to the previous event, so successive calls compound.
        // Factors of 1.1 and then 1.1 give a total of 1.21.
        imageView.imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());  // 缩放图片
        imageView.setImageMatrix(imageView.imageMatrix);
        imageView.invalidate();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }
}
