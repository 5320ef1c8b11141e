/*
 * Resumable callback: exposes its coroutine context and takes one result object in resumeWith.
 */
package app.coroutines;

public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
