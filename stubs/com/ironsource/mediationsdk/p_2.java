// Stand-in for a class of the IronSource mediation SDK (com.ironsource), which no registry serves
// here: the members that the first commit's copies of the SDK's own runnables (app/tasks, banner, integration,
// app/network) call. These copies have no job in the program: nothing creates them.
package com.ironsource.mediationsdk;

import android.content.Context;

/** The SDK's device info; there is no advertising id here. */
public class p_2 {
    private static final p_2 INSTANCE = new p_2();

    public static p_2 o() {
        return INSTANCE;
    }

    public String b(Context context) {
        return "";
    }
}
