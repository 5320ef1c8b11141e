package component;

/** Missing from the first commit: what a ComponentFactory makes. */
public interface Component {
}
