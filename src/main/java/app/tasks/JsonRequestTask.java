/*
 * Runnable that hands the stored JSONObject to a() on the u7_2 controller's field a. The
 * controller itself, cast to z2_2, is passed as the second argument.
 */
package app.tasks;

import com.ironsource.u7_2;

import org.json.JSONObject;

public final class JsonRequestTask implements Runnable {
    public final u7_2 controller;
    public final JSONObject object;

    public JsonRequestTask(u7_2 controller, JSONObject object) {
        this.controller = controller;
        this.object = object;
    }

    @Override
    public void run() {
        // The cast throws ClassCastException unless the controller is also a z2_2.
        controller.a.a(object, (com.ironsource.z2_2) controller);
    }
}
