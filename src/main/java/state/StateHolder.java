package state;

/** Missing from the first commit (implemented by app/launcher/ui/TypedHolder): holds a value until it is let go. */
public interface StateHolder {
    /**
     * The held value, until release lets it go.
     */
    Object get();

    void release();
}
