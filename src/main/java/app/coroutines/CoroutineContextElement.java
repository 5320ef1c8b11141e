/*
 * A single context entry that is itself a context and reports its key.
 */
package app.coroutines;

public abstract interface CoroutineContextElement extends CoroutineContext {
    Key getKey();
}
