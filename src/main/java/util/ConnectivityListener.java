package util;

/** Told when a connectivity monitor sees the network come or go. */
public interface ConnectivityListener {
    /**
     * Carries no state; the change itself is not passed.
     */
    void onChange();
}
