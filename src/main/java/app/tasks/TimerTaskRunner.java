/*
 * Adapts a d object to java.util.TimerTask so that a Timer can schedule it; each run calls the
 * object's b() method.
 */
package app.tasks;

import com.ironsource.d;

import java.util.TimerTask;

public final class TimerTaskRunner extends TimerTask {
    public final d task;

    public TimerTaskRunner(d task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.b();
    }
}
