package com.gn8.launcher.allapps;

import android.app.Activity;
import android.view.View;

/**
 * A click listener that R8 merged from several views; kind picks the view's. Kind 5: the upgrade popup's
 * (com.gn8.ad.billing.UpgradePrimeDialogActivity) close button closes it.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 5 acts, and for it target must be an Activity; any other kind ignores the
        // click.
        switch (kind) {
            case 5:
                ((Activity) target).finish();
                break;
            default:
                break;
        }
    }
}
