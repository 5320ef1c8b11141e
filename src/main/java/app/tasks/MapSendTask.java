/*
 * Runnable that sends the stored map to a() on the u7_2 controller's field a, together with the da
 * callback held in the controller's field b.
 */
package app.tasks;

import com.ironsource.da;
import com.ironsource.u7_2;

import java.util.Map;

public final class MapSendTask implements Runnable {
    public final u7_2 controller;
    public final Map params;

    public MapSendTask(u7_2 controller, Map params) {
        this.controller = controller;
        this.params = params;
    }

    @Override
    public void run() {
        // Field b is read at run time, so the callback used is whichever one the controller holds
        // when the task executes.
        da callback = controller.b;
        controller.a.a(params, callback);
    }
}
