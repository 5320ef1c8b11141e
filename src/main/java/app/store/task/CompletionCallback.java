package app.store.task;

/**
 * Single-method callback that signals that some work has finished.
 */
public interface CompletionCallback {
    void onComplete();
}
