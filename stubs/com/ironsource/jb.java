// Stand-in for an internal class of the IronSource mediation SDK (com.ironsource), which no registry serves
// here: the members that the first commit's copies of the SDK's own runnables (app/tasks, banner, integration,
// app/network) call. These copies have no job in the program: nothing creates them.
package com.ironsource;

/** A task of the SDK's controller thread; run calls a. */
public abstract class jb implements Runnable {
    public abstract void a();

    @Override
    public void run() {
        a();
    }
}
