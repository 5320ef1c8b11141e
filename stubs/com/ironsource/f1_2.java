// Stand-in for an internal class of the IronSource mediation SDK (com.ironsource), which no registry serves
// here: the members that the first commit's copies of the SDK's own runnables (app/tasks, banner, integration,
// app/network) call. These copies have no job in the program: nothing creates them.
package com.ironsource;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

/** The banner callbacks' holder: the last ad's info and the listeners. */
public class f1_2 {
    public AdInfo a;
    public BannerListener b;
    public LevelPlayBannerListener c;
    public LevelPlayBannerListener d;
}
