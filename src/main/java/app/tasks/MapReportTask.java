/*
 * Runnable that calls a() on the u7_2 controller's field a with four arguments: the controller's
 * fields c and d, then the stored map and da callback.
 */
package app.tasks;

import com.ironsource.da;
import com.ironsource.u7_2;

import java.util.Map;

public final class MapReportTask implements Runnable {
    public final u7_2 controller;
    public final Map params;
    public final da callback;

    public MapReportTask(u7_2 controller, Map params, da callback) {
        this.controller = controller;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Fields c and d are read when the task runs, not when it is created, so later changes to
        // them are picked up.
        controller.a.a(controller.c, controller.d,
                params, callback);
    }
}
