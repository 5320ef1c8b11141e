/*
 * Gesture listener bound to a ViewGroup that must be a RippleView, because long presses cast it
 * without a check and a ClassCastException would follow. Single taps are consumed for every kind.
 * A long press starts the ripple at the touch point and then dispatches a click with true.
 */
package com.welrovan.sidebar.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

public final class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Kinds 0 and 1 behave the same. Any other value reacts to a long press only while the
     * RippleView has no rippleAnimator.
     */
    public final int kind;
    public final ViewGroup view;

    public RippleGestureListener(ViewGroup viewGroup, int kind) {
        super();
        this.kind = kind;
        this.view = viewGroup;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Every branch returns true, so the tap is reported as handled whatever the kind.
        switch (kind) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        switch (kind) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
        switch (kind) {
            case 0:
                super.onLongPress(e);
                com.welrovan.theme.store.RippleView rView = (com.welrovan.theme.store.RippleView) view;
                rView.animateRipple(e);
                rView.dispatchClick(true);
                break;
            case 1:
                super.onLongPress(e);
                com.welrovan.theme.store.RippleView rView2 = (com.welrovan.theme.store.RippleView) view;
                rView2.animateRipple(e);
                rView2.dispatchClick(true);
                break;
            default:
                super.onLongPress(e);
                com.welrovan.theme.store.RippleView rippleView = (com.welrovan.theme.store.RippleView) view;
                if (rippleView.rippleAnimator == null) {
                    rippleView.animateRipple(e);
                    rippleView.dispatchClick(true);
                    break;
                }
        }
    }

}
