/*
 * Turns touch gestures into movement of a TransformSetImageView. A scroll shifts its image matrix
 * sideways within a bounded range. A fast horizontal fling starts a 400 ms decelerating
 * ObjectAnimator on the view's helper property, replacing any animator already running. The view's
 * imageMatrix, translateRange, position and animator fields are shared state read and written
 * here.
 */
package app.store.task;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import app.helper.CommonUtils;

import com.welrovan.theme.store.TransformSetImageView;

public final class ImageFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final int minDistance = 40;
    public final int minVelocity = 2000;
    public final TransformSetImageView imageView;

    public ImageFlingListener(TransformSetImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        float[] values = new float[9];
        imageView.imageMatrix.getValues(values);
        String TAG = "TransformSetImageView";
        Log.e(TAG, "onScroll: tanslateX = " + (values[2]));
        Log.e(TAG, "onScroll: tanslateY = " + (values[5]));

        // Matrix entry 2 is the x translation. A move is applied only if the new translation stays
        // between translateRange and 0, so translateRange is expected to be zero or negative. For
        // example, translateX -100 with distanceX 30 gives -130, which is allowed when
        // translateRange is -130 or lower. Vertical movement is always ignored.
        if (values[2] + (-distanceX) <= 0 && values[2] + (-distanceX) >= imageView.translateRange) {
            imageView.imageMatrix.postTranslate(-distanceX, 0);
        }
        imageView.setImageMatrix(imageView.imageMatrix);
        imageView.invalidate();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        float scaleX;
        TransformSetImageView imageView;
        ObjectAnimator animator;

        // A leftward fling needs more than 40 px of travel and more than 2000 px/s of speed. The
        // leftward and rightward tests need opposite signs of the same difference, so at most one
        // branch runs.
        if (e1.getX() - e2.getX() > minDistance && Math.abs(velocityX) > minVelocity) {

            // The fling strength is the speed over 4000, capped at 1. For example, 3000 px/s gives
            // 0.75, and 8000 px/s or more gives 1.
            float x = Math.abs(velocityX) / minVelocity / 2;
            x = Math.min(1, x);

            imageView = this.imageView;

            final float temp = imageView.position;
            scaleX = CommonUtils.scaleOffset(1, imageView.position, x, temp);
            animator = ObjectAnimator.ofFloat(imageView, imageView.helper, temp, scaleX);
            animator.setDuration(400);
            animator.setInterpolator(new DecelerateInterpolator());
            // The previous animation is cancelled first so two animators never drive the same
            // property at once.
            if (null != imageView.animator) {
                imageView.animator.cancel();
            }
            imageView.animator = animator;
            animator.addListener(new TransformAnimatorListener(imageView, 0));
            imageView.animator.start();
        }

        if (e2.getX() - e1.getX() > minDistance && Math.abs(velocityX) > minVelocity) {
            float x = Math.abs(velocityX) / minVelocity / 2;
            x = Math.min(1, x);

            imageView = this.imageView;

            // A rightward fling moves position toward zero by the strength fraction. For example,
            // position -200 with strength 0.75 animates from -200 to -50.
            scaleX = imageView.position - imageView.position * x;
            animator = ObjectAnimator.ofFloat(imageView, imageView.helper, imageView.position,
                    scaleX);
            animator.setDuration(400);
            animator.setInterpolator(new DecelerateInterpolator());
            if (null != imageView.animator) {
                imageView.animator.cancel();
            }
            imageView.animator = animator;
            animator.addListener(new TransformAnimatorListener(imageView, 0));
            imageView.animator.start();
        }
        // The fling is not reported as consumed, whatever the branches above did.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
