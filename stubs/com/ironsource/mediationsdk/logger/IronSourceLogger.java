// Stand-in for a class of the IronSource mediation SDK (com.ironsource), which no registry serves
// here: the members that the first commit's copies of the SDK's own runnables (app/tasks, banner, integration,
// app/network) call. These copies have no job in the program: nothing creates them.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

/** Writes the SDK's messages to the log. */
public class IronSourceLogger {
    public enum IronSourceTag {
        NETWORK
    }

    public void log(IronSourceTag tag, String message, int level) {
        Log.println(level > 0 ? Log.INFO : Log.DEBUG, "IronSource", tag + ": " + message);
    }
}
