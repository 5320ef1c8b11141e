/*
 * Touch listener that plays the virtual-key haptic effect when a touch begins and otherwise leaves
 * the event alone.
 */
package com.gn8.launcher;

import android.annotation.SuppressLint;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

final class Launcher$27 implements View.OnTouchListener {
    public Launcher$27() {
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouch(View v, MotionEvent e) {
        // Masking with 255 strips the pointer index bits, so a down event is recognized whatever
        // pointer index it carries.
        if ((e.getAction() & 255) == MotionEvent.ACTION_DOWN) {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        // Returning false leaves the event unconsumed, so the view still gets its normal touch and
        // click handling.
        return false;
    }
}
