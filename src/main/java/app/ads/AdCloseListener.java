/*
 * Callback a provider invokes when the ad it showed is closed.
 */
package app.ads;

public interface AdCloseListener {
    void onAdClosed();
}
