package overlay;

import android.app.Activity;

/**
 * The round-corner setting's switch listener (missing from the first commit, and so is the round-corner module that
 * would create it): the store's permission dialogs (DialogClickListener, WallpaperOptionListener kind 1) read only
 * its screen, which opens the draw-over-other-apps setting.
 */
public final class CornerToggleListener {
    public final Activity activity;

    /**
     * The activity is held so that a permission dialog can open the draw-over-other-apps setting
     * from it.
     */
    public CornerToggleListener(Activity activity) {
        this.activity = activity;
    }
}
