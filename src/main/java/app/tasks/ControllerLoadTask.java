/*
 * Runnable that calls a() on the u7_2 controller's field a with the stored ad id, ad unit and j3_2
 * settings. The controller itself, cast to z2_2, is passed as the final argument.
 */
package app.tasks;

import com.ironsource.j3_2;
import com.ironsource.u7_2;

public final class ControllerLoadTask implements Runnable {
    public final u7_2 controller;
    public final String adId;
    public final String adUnit;
    public final j3_2 adSettings;

    public ControllerLoadTask(u7_2 controller, String adId, String adUnit, j3_2 adSettings) {
        this.controller = controller;
        this.adId = adId;
        this.adUnit = adUnit;
        this.adSettings = adSettings;
    }

    @Override
    public void run() {
        // The cast requires the controller to also be a z2_2; otherwise a ClassCastException is
        // thrown here.
        controller.a.a(adId, adUnit, adSettings, (com.ironsource.z2_2) controller);
    }
}
