package listener;

/** Missing from the first commit (implemented by app/launcher/ui/TypedHolder): told that a screen is done, saved or not. */
public interface Listener {
    /**
     * save is true when the screen's changes are to be kept.
     */
    void finishWithResult(boolean save);
}
