package androidx.appcompat.widget;

import android.view.ViewParent;

import com.gn8.launcher.slidingmenu.lib.SlidingMenu;
import com.welrovan.sidebar.SidebarContainerView;

import app.launcher.ui.EventReceiver;

/**
 * Missing from the first commit: a runnable of the app's that R8 filed under the appcompat package. Kind 5: the
 * sidebar's receiver (app/launcher/ui/EventReceiver kind 2) heard the home key, so the sliding menu that holds the
 * panel closes. (The Launcher's kind 2 runs in app/launcher/task/TaskRunnable.kt, whose work no file shows.)
 */
public final class c_2 implements Runnable {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing.
        if (kind == 5) {
            SidebarContainerView view = (SidebarContainerView) ((EventReceiver) target).target;
            // Walks up the parents to the nearest SlidingMenu. If there is none, nothing happens.
            for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
                if (parent instanceof SlidingMenu) {
                    if (((SlidingMenu) parent).isMenuShowing()) {
                        ((SlidingMenu) parent).showContent(true);
                    }
                    // Stops at the first SlidingMenu whether or not it was open, so an outer menu
                    // is never touched.
                    break;
                }
            }
        }
    }
}
