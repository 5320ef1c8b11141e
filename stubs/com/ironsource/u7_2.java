// Stand-in for an internal class of the IronSource mediation SDK (com.ironsource), which no registry serves
// here: the members that the first commit's copies of the SDK's own runnables (app/tasks, banner, integration,
// app/network) call. These copies have no job in the program: nothing creates them.
package com.ironsource;

import org.json.JSONObject;

import java.util.Map;

/** A controller that hands requests to its sender (a). */
public abstract class u7_2 implements z2_2 {
    public Sender a;
    public da b;
    public String c;
    public String d;

    /** Sends the SDK's requests; nothing is sent here. */
    public interface Sender {
        void a(String adId, String adUnit, j3_2 settings, z2_2 callback);

        void a(JSONObject object, z2_2 callback);

        void a(String action, String data, Map params, da callback);

        void a(Map params, da callback);
    }
}
