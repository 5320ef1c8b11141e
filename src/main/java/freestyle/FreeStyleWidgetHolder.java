package freestyle;

import android.view.View;

/**
 * The free-style widget whose settings screen is open (FreeStyleSettingActivity), for that screen
 * to restyle.
 */
public final class FreeStyleWidgetHolder {
    public static View pendingInstance;

    private FreeStyleWidgetHolder() {
    }
}
