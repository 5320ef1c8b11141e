// Stand-in for an internal class of the IronSource mediation SDK (com.ironsource), which no registry serves
// here: the members that the first commit's copies of the SDK's own runnables (app/tasks, banner, integration,
// app/network) call. These copies have no job in the program: nothing creates them.
package com.ironsource;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

/** The controller that the jb tasks drive: the work of each step is the SDK's, which is not here. */
public interface t1 {
    void j();

    void o();

    void q();

    void w(int type, String data);

    void x(AdapterErrorType errorType, int errorCode, String errorMessage);
}
