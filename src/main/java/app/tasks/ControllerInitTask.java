/*
 * jb task whose a() calls the t1 controller's j() method whenever the task is executed.
 */
package app.tasks;

import com.ironsource.jb;
import com.ironsource.t1;

public final class ControllerInitTask extends jb {
    public final t1 controller;

    public ControllerInitTask(t1 controller) {
        this.controller = controller;
    }

    @Override
    public void a() {
        controller.j();
    }
}
