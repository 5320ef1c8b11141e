/*
 * Runnable that forwards the stored action string, data string, parameter map and da callback, in
 * that order, to a() on the u7_2 controller's field a.
 */
package app.tasks;

import com.ironsource.da;
import com.ironsource.u7_2;

import java.util.Map;

public final class MapRequestTask implements Runnable {
    public final u7_2 controller;
    public final String action;
    public final String data;
    public final Map params;
    public final da callback;

    public MapRequestTask(u7_2 controller, String action, String data,
                          Map params, da callback) {
        this.controller = controller;
        this.action = action;
        this.data = data;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Unlike MapReportTask, both strings come from the constructor rather than from the
        // controller's fields, so each task can carry its own values.
        controller.a.a(action, data, params, callback);
    }
}
