package com.welrovan.sidebar.view;

import com.welrovan.theme.store.RippleView;

// Callback invoked when a RippleView completes
public interface OnCompleteListener {
    /**
     * Receives the view whose ripple finished.
     */
    void onComplete(RippleView rippler);
}
