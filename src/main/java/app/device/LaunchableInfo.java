/*
 * Base for launchable entries; a subclass only has to report the activity's component name.
 */
package app.device;

import android.content.ComponentName;

public abstract class LaunchableInfo {
    public abstract ComponentName getComponent();
}
