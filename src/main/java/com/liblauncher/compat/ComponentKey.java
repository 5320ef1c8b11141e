package com.liblauncher.compat;

import android.content.ComponentName;

import app.device.UserKey;

/**
 * An app's activity for one user: the key that the app pickers select by.
 */
public class ComponentKey {
    public final ComponentName componentName;
    public final UserKey user;

    public ComponentKey(ComponentName componentName, UserKey user) {
        this.componentName = componentName;
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ComponentKey && ((ComponentKey) o).componentName.equals(componentName)
                && ((ComponentKey) o).user.equals(user);
    }

    @Override
    public int hashCode() {
        return componentName.hashCode() * 31 + user.hashCode();
    }
}
