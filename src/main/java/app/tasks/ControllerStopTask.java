/*
 * jb task whose a() calls the t1 controller's q() method when the task is executed.
 */
package app.tasks;

import com.ironsource.jb;
import com.ironsource.t1;

public final class ControllerStopTask extends jb {
    public final t1 controller;

    public ControllerStopTask(t1 controller) {
        this.controller = controller;
    }

    @Override
    public void a() {
        controller.q();
    }
}
