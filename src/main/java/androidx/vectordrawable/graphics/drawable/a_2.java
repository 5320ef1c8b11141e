package androidx.vectordrawable.graphics.drawable;

import android.view.Window;

/** Status-bar helper the screens call after asking to draw the system bars: a light, see-through status bar. */
public final class a_2 {
    private a_2() {
    }

    public static void D(Window window) {
        // Fully transparent, so the content drawn behind the status bar shows through.
        window.setStatusBarColor(0x00000000);
    }
}
