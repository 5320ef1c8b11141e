package freestyle;

import android.view.View;

/**
 * The free-style widget whose settings screen is open (FreeStyleSettingActivity), as Workspace$15
 * keeps it; the screen restyles it through its create broadcast (ACTION_CREATE), which the widget hears.
 */
public final class FreeStyleWidgetHolder {
    /**
     * A single static slot, so it holds at most one widget at a time.
     */
    public static View pendingInstance;

    private FreeStyleWidgetHolder() {
    }
}
