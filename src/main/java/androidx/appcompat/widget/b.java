package androidx.appcompat.widget;

import com.welrovan.sidebar.SidebarContainerView;
import com.welrovan.theme.store.MineThemeView;

import app.launcher.ui.EventReceiver;

/**
 * Missing from the first commit: a runnable of the app's that R8 filed under the appcompat package; kind picks the
 * work. 5: the sidebar's receiver (app/launcher/ui/EventReceiver kind 2) was told action_update_sidebar, so the panel
 * builds its cards again; 6: the Mine screen's theme list was read again, so its grid shows it. (The welcome guide's
 * theme page posts kind 9 only in the RR build, and no file shows its work, so it does nothing here.)
 */
public final class b implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * target must fit kind. For 5 it is an EventReceiver whose target is the sidebar, and for 6 a
     * MineThemeView; otherwise the cast throws.
     */
    public b(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind, 9 among them, does nothing.
        switch (kind) {
            case 5:
                ((SidebarContainerView) ((EventReceiver) target).target).refresh();
                break;
            case 6:
                ((MineThemeView) target).refreshAdapter();
                break;
            default:
                break;
        }
    }
}
