package com.gn8.launcher.util;

/**
 * Told by HomeListener when the Home key is pressed (Launcher$49 closes the sidebar).
 */
public interface HomeListener$OnHomePressedListener {
    /**
     * Called on the main thread, from HomeListener's broadcast receiver.
     */
    void onHomePressed();
}
