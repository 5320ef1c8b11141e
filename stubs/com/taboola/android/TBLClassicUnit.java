// Stand-in for the Taboola SDK (com.taboola.android), which no registry serves here: the members the first commit
// calls. Nothing is fetched or shown: a unit's fetch answers its listener with a failure.
package com.taboola.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.taboola.android.listeners.TBLClassicListener;

public class TBLClassicUnit extends FrameLayout {
    TBLClassicListener listener;

    public TBLClassicUnit(Context context) {
        super(context);
    }

    public TBLClassicUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Answers the unit's listener, on the main thread, that no content came. */
    public void fetchContent() {
        // Always fails here; Taboola's fetches content and can succeed.
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdReceiveFail("Taboola stand-in: nothing is fetched"));
        }
    }
}
