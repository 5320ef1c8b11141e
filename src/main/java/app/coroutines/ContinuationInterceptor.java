/*
 * Context element that wraps continuations and takes wrapped ones back for release.
 */
package app.coroutines;

public abstract interface ContinuationInterceptor extends CoroutineContextElement {
    public static final int KEY = 0;

    Continuation interceptContinuation(Continuation continuation);

    void releaseInterceptedContinuation(Continuation continuation);
}
