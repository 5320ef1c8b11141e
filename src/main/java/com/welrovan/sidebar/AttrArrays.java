package com.welrovan.sidebar;

/**
 * Theme attributes that the sidebar's dialogs read from the context's theme.
 */
public final class AttrArrays {
    /** The theme's alertDialogTheme (AppCompat's), which the permission dialogs take. */
    public static final int[] alertDialogTheme = {androidx.appcompat.R.attr.alertDialogTheme};

    /**
     * Holds constants only; never instantiated.
     */
    private AttrArrays() {
    }
}
