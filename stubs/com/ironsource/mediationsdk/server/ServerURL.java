// Stand-in for a class of the IronSource mediation SDK (com.ironsource), which no registry serves
// here: the members that the first commit's copies of the SDK's own runnables (app/tasks, banner, integration,
// app/network) call. These copies have no job in the program: nothing creates them.
package com.ironsource.mediationsdk.server;

import android.net.Uri;

/** Builds a request's URL from its base, whether it was a hit, and its type. */
public class ServerURL {
    public static String getRequestURL(String url, boolean hit, int requestType) {
        return Uri.parse(url).buildUpon().appendQueryParameter("hit", String.valueOf(hit))
                .appendQueryParameter("type", String.valueOf(requestType)).build().toString();
    }
}
