/*
 * jb task that captures an int type and a String data value; its a() passes both, in that order,
 * to the t1 controller's w() method.
 */
package app.tasks;

import com.ironsource.jb;
import com.ironsource.t1;

public final class ControllerWriteTask extends jb {
    public final t1 controller;
    public final int type;
    public final String data;

    public ControllerWriteTask(t1 controller, int type, String data) {
        this.controller = controller;
        this.type = type;
        this.data = data;
    }

    @Override
    public void a() {
        controller.w(type, data);
    }
}
