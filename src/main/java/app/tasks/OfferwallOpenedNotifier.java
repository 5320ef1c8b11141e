/*
 * Runnable that calls onOfferwallOpened on field c of the y8 object, with no logging of its own.
 */
package app.tasks;

import com.ironsource.y8;

public final class OfferwallOpenedNotifier implements Runnable {
    public final y8 listener;

    public OfferwallOpenedNotifier(y8 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.c.onOfferwallOpened();
    }
}
