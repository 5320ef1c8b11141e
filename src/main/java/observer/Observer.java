package observer;

/** Missing from the first commit (implemented by app/launcher/ui/TypedHolder): told to show the rounded-corner overlay again. */
public interface Observer {
    /**
     * Called when the overlay is to be shown again after it was taken away.
     */
    void refreshOverlay();
}
