/*
 * Adapts a platform LauncherActivityInfo to the launchable-entry base, asking the wrapped info for
 * its component name on each call instead of caching it.
 */
package app.device;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;

public final class LauncherActivityEntry extends LaunchableInfo {
    public final LauncherActivityInfo info;

    public LauncherActivityEntry(LauncherActivityInfo info) {
        this.info = info;
    }

    @Override
    public final ComponentName getComponent() {
        return this.info.getComponentName();
    }
}
