/*
 * Keyed coroutine context: fold over entries, get or remove by key, merge with plus.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

public abstract interface CoroutineContext {
    Object fold(Object obj, Function2 operation);

    CoroutineContextElement get(Key key);

    CoroutineContext minusKey(Key key);

    CoroutineContext plus(CoroutineContext coroutineContext);
}
