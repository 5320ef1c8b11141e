package app.listener;

/** Missing from the first commit: a listener of a state that app.core.CompositeHandler's listener set holds. */
public interface StateListener {
}
