// Stand-in for an internal class of the IronSource mediation SDK (com.ironsource), which no registry serves
// here: the members that the first commit's copies of the SDK's own runnables (app/tasks, banner, integration,
// app/network) call. These copies have no job in the program: nothing creates them.
package com.ironsource;

/** A view's visibility: b for the view, c for its window (0 = visible). */
public class cd {
    public int b;
    public int c;
}
