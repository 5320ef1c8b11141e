package component;

/** Missing from the first commit: what a ComponentFactory is asked with. */
public class ComponentParams {
}
