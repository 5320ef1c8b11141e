package app.coroutines;

/**
 * Names an element of a CoroutineContext; get and minusKey look elements up by it.
 */
public interface Key {
}
