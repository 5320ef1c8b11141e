package component;

/** Missing from the first commit (implemented by app/launcher/ui/TypedHolder): makes a component. */
public interface ComponentFactory {
    /**
     * Makes one component from the given parameters.
     */
    Component create(ComponentParams params);
}
