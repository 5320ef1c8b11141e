/*
 * Pulses a preference image: on first attach it builds a two-step squash animation and posts a
 * runnable that starts it and reposts itself every 2000 ms. Re-attaching cancels the running
 * animation and the pending runnable and restarts the cycle sooner, and detaching stops both.
 */
package com.gn8.launcher.setting.pref;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import com.gn8.launcher.views.QPreferenceImageView;

public class AnimPreferenceImageView extends QPreferenceImageView {
    /**
     * Bound to the main looper, so the runnable and every animation start run on the UI thread.
     */
    final Handler mHandler;
    AnimatorSet mAnimatorSet;

    public AnimPreferenceImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AnimPreferenceImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        mHandler = new Handler(context.getMainLooper());
    }

    public static Runnable getAnimRunnable(AnimPreferenceImageView view) {
        return view.animRunnable;
    }

    /**
     * Reposts itself after starting the set, so the pulse repeats every 2000 ms until the callback
     * is removed on detach or re-attach.
     */
    private final Runnable animRunnable = new Runnable() {
        @Override
        public void run() {
            AnimatorSet animatorSet2 = AnimPreferenceImageView.this.mAnimatorSet;
            if (animatorSet2 != null) {
                animatorSet2.start();
            }
            AnimPreferenceImageView.this.mHandler.postDelayed(this, 2000);
        }
    };

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        AnimatorSet animatorSet = this.mAnimatorSet;
        Runnable runnable = this.animRunnable;
        Handler handler = this.mHandler;
        // Delay before the first pulse: 400 ms when the set already exists, 2000 ms after building
        // it on first attach.
        long j = 400;
        if (animatorSet != null) {
            animatorSet.cancel();
            handler.removeCallbacks(runnable);
        } else {
            this.mAnimatorSet = new AnimatorSet();
            AnimatorSet animatorSet2 = new AnimatorSet();
            Property property = View.SCALE_Y;
            ValueAnimator ofFloat = ObjectAnimator.ofFloat(this, property, 1.0f, 0.5f, 1.0f);
            Property<View, Float> property2 = View.SCALE_X;
            final ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this, property2, 1.0f, 1.5f, 1.0f);
            ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                }
            });
            animatorSet2.playTogether(new Animator[]{ofFloat, ofFloat2});
            animatorSet2.setDuration(100);
            AnimatorSet animatorSet3 = new AnimatorSet();
            animatorSet3.playTogether(new Animator[]{ObjectAnimator.ofFloat(this, property2, 1.0f, 0.5f, 1.0f), ObjectAnimator.ofFloat(this, property, 1.0f, 1.5f, 1.0f)});
            animatorSet3.setDuration(100);
            // First X goes 1 to 0.5 to 1 while Y goes 1 to 1.5 to 1, then the axes swap for the
            // second step.
            this.mAnimatorSet.playSequentially(new Animator[]{animatorSet3, animatorSet2});
            // The outer set passes this duration to each child set, replacing their 100 ms, so
            // each step lasts 200 ms and a pulse about 400 ms.
            this.mAnimatorSet.setDuration(200);
            this.mAnimatorSet.addListener(new Animator.AnimatorListener() {
                public void onAnimationCancel(Animator animator) {
                }

                public void onAnimationRepeat(Animator animator) {
                }

                public void onAnimationStart(Animator animator) {
                }

                public void onAnimationEnd(Animator animator) {
                    animator.setStartDelay(0);
                }
            });
            j = 2000;
        }
        handler.postDelayed(runnable, j);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the set and removing the callback stops the cycle, so nothing runs while the
        // view is off the window.
        AnimatorSet animatorSet = this.mAnimatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        this.mHandler.removeCallbacks(this.animRunnable);
    }
}
