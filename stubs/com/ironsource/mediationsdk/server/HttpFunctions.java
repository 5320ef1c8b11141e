// Stand-in for a class of the IronSource mediation SDK (com.ironsource), which no registry serves
// here: the members that the first commit's copies of the SDK's own runnables (app/tasks, banner, integration,
// app/network) call. These copies have no job in the program: nothing creates them.
package com.ironsource.mediationsdk.server;

import java.io.IOException;

/** The SDK's requests: nothing is sent here, so each one fails. */
public class HttpFunctions {
    public static String getStringFromURL(String url) throws IOException {
        throw new IOException("IronSource stand-in: nothing is sent (" + url + ")");
    }
}
