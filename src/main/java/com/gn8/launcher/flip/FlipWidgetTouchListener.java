package com.gn8.launcher.flip;

import android.view.View;

/**
 * Despite its name, this is a click listener that has no effect.
 */
public final class FlipWidgetTouchListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Consumes the click; the value read here is not used.
        boolean touch = FlipWidgetView.sFlipWidgetTouch;
    }
}
