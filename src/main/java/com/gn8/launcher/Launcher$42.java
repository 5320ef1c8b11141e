/*
 * Captures the updated and removed shortcut lists together with a user handle, then passes all
 * three to the launcher's bindShortcutsChanged when run, so the change can be posted and applied
 * later.
 */
package com.gn8.launcher;

import android.os.UserHandle;

import java.util.ArrayList;

final class Launcher$42
    implements Runnable
{

    public Launcher$42(Launcher launcher, ArrayList updatedList, ArrayList removedList, UserHandle userhandle)
    {
        this.launcher = launcher;
        updated = updatedList;
        removed = removedList;
        user = userhandle;
    }

    @Override
    public final void run()
    {
    	ArrayList arraylist = removed;
        UserHandle userhandle = user;
        launcher.bindShortcutsChanged(updated, arraylist, userhandle);
    }

    final Launcher launcher;
    final ArrayList updated;
    final ArrayList removed;
    final UserHandle user;
}
