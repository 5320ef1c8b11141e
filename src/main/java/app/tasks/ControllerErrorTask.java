/*
 * jb task that stores an adapter error type, an int code and a message, and whose a() passes them
 * in that order to the t1 controller's x method.
 */
package app.tasks;

import com.ironsource.jb;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.t1;

public final class ControllerErrorTask extends jb {
    public final t1 controller;
    public final AdapterErrorType errorType;
    public final int errorCode;
    public final String errorMessage;

    public ControllerErrorTask(t1 controller, AdapterErrorType errorType,
                               int errorCode, String errorMessage) {
        this.controller = controller;
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * All three values are fixed at construction, so x receives them as they were captured and not
     * as they are when the task runs.
     */
    @Override
    public void a() {
        controller.x(errorType, errorCode, errorMessage);
    }
}
