/*
 * Pairs a ComponentName with a UserKey as a value key, with equals and hashCode over both. The
 * second constructor parses the stored flattened text.
 */
package com.liblauncher.compat;

import android.content.ComponentName;
import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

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

    /** From the "package/class#userSerial" text that the free-style widget keeps (FreeStyleHelper). */
    public ComponentKey(Context context, String flattened) {
        // With no '#', the whole text is the component and the user is the current one. "a.b/.C#0"
        // splits into "a.b/.C" and serial 0.
        int sep = flattened.indexOf('#');
        componentName = ComponentName.unflattenFromString(sep < 0 ? flattened : flattened.substring(0, sep));
        UserHandle handle = sep < 0 ? null : ((UserManager) context.getSystemService(Context.USER_SERVICE))
                .getUserForSerialNumber(Long.parseLong(flattened.substring(sep + 1)));
        // A serial that matches no user gives a null handle, which falls back to the current user.
        user = handle == null ? UserKey.current() : new UserKey(handle);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ComponentKey && ((ComponentKey) o).componentName.equals(componentName)
                && ((ComponentKey) o).user.equals(user);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal keys hash alike.
        return componentName.hashCode() * 31 + user.hashCode();
    }
}
