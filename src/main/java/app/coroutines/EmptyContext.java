/*
 * Shared singleton implementing Key; it declares no members of its own.
 */
package app.coroutines;

public final class EmptyContext implements Key {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
