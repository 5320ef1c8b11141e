package com.welrovan.theme.store;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.store.task.CompletionCallback;

import com.welrovan.sidebar.view.RippleGestureListener;

/**
 * A store tab's frame (missing from the first commit, written from ThemeTab and
 * sidebar/view/RippleGestureListener kind 1): a tap or a long press draws a spreading circle from the
 * touch and hands it to clickListener.
 */
public class RippleView extends FrameLayout {
    public CompletionCallback clickListener;
    public final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float rippleX;
    public float rippleY;
    public float rippleRadius;
    /** The ripple that is spreading now; null when none is. */
    public ValueAnimator rippleAnimator;
    /** Tells a tap (onSingleTapUp) from a long press, which RippleGestureListener kind 1 handles. */
    private final GestureDetector gestureDetector;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A FrameLayout skips its own drawing by default; without this, the draw override would
        // not run and no circle would show.
        setWillNotDraw(false);
        setClickable(true);
        ripplePaint.setColor(0x33000000);
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this, 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The return value of super is ignored on purpose.
        super.onTouchEvent(event);
        if (gestureDetector.onTouchEvent(event)) {
            animateRipple(event);
            dispatchClick(false);
        }
        // Claiming every event keeps the move and up events coming, which the detector needs to
        // tell a tap from a long press.
        return true;
    }

    public void animateRipple(MotionEvent event) {
        rippleX = event.getX();
        rippleY = event.getY();
        // The circle grows to the larger side in 300 ms; for example, a 1080×300 tab goes from
        // radius 0 to 1080.
        ValueAnimator animator = ValueAnimator.ofFloat(0, Math.max(getWidth(), getHeight()));
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            // On the last frame the radius drops back to 0, so draw stops painting the circle.
            rippleRadius = a.getAnimatedFraction() < 1 ? (float) a.getAnimatedValue() : 0;
            if (a.getAnimatedFraction() >= 1) {
                rippleAnimator = null;
            }
            invalidate();
        });
        rippleAnimator = animator;
        animator.start();
    }

    /** Hands the tap (or, from RippleGestureListener, the long press) to the tab's callback. */
    public void dispatchClick(boolean longPress) {
        if (clickListener != null) {
            clickListener.onComplete();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The circle is drawn after the children, so it lies over them; a radius of 0 means no
        // ripple.
        if (rippleRadius > 0) {
            canvas.drawCircle(rippleX, rippleY, rippleRadius, ripplePaint);
        }
    }
}
