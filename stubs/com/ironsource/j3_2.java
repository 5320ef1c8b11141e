// Stand-in for an internal class of the IronSource mediation SDK (com.ironsource), which no registry serves
// here: the members that the first commit's copies of the SDK's own runnables (app/tasks, banner, integration,
// app/network) call. These copies have no job in the program: nothing creates them.
package com.ironsource;

/** An ad's settings for a load. */
public class j3_2 {
}
