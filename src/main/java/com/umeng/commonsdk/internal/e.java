package com.umeng.commonsdk.internal;

import android.view.Window;

/**
 * The app's (not Umeng's; the shrinker filed it here): the navigation-bar half of the screens' own bar drawing, called
 * after androidx.vectordrawable.graphics.drawable.a_2.D gave them a see-through status bar.
 */
public final class e {
    private e() {
    }

    public static void r(Window window) {
        window.setNavigationBarColor(0x00000000);
    }
}
