package com.gn8.launcher;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;

/**
 * Listens to an animator's first frame only: then it takes itself off the animator (Launcher$20 mode 1).
 */
public class FirstFrameAnimatorHelper implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        new Handler(Looper.getMainLooper()).post(new Launcher$20(1, this, animation));
    }
}
