/*
 * Callback contract through which an InterruptedException can be handed to a handler.
 */
package app.tasks;

public interface InterruptedHandler {
    void onInterrupted(InterruptedException e);
}
