/*
 * Acts as the identity for combining contexts: fold returns the initial value untouched, get finds
 * nothing, minusKey changes nothing, and plus yields the other context itself. INSTANCE is the one
 * shared value.
 */
package coroutines;

import app.coroutines.CoroutineContext;
import app.coroutines.CoroutineContextElement;
import app.coroutines.Key;

import kotlin.jvm.functions.Function2;

/**
 * The context without elements.
 */
public final class EmptyCoroutineContext implements CoroutineContext {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public Object fold(Object initial, Function2 operation) {
        return initial;
    }

    @Override
    public CoroutineContextElement get(Key key) {
        return null;
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return context;
    }
}
