/*
 * jb task whose a() calls the t1 controller's o() method; it holds nothing but the controller
 * reference.
 */
package app.tasks;

import com.ironsource.jb;
import com.ironsource.t1;

public final class ControllerReleaseTask extends jb {
    public final t1 controller;

    public ControllerReleaseTask(t1 controller) {
        this.controller = controller;
    }

    @Override
    public void a() {
        controller.o();
    }
}
