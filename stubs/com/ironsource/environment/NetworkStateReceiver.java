// Stand-in for an internal class of the IronSource mediation SDK (com.ironsource), which no registry serves
// here: the members that the first commit's copies of the SDK's own runnables (app/tasks, banner, integration,
// app/network) call. These copies have no job in the program: nothing creates them.
package com.ironsource.environment;

import com.ironsource.s9;

/** The network's state (c) and whom to tell of it (b). */
public class NetworkStateReceiver {
    public s9 b;
    public String c;
}
