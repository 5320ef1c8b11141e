package f6;

import java.lang.reflect.Method;

/**
 * Throwable.addSuppressed looked up by reflection, for platforms that lack it at compile time;
 * null where it does not exist.
 */
public final class SuppressedMethods {
    /**
     * Looked up once when the class loads. Callers must check it for null before invoking it.
     */
    public static final Method addSuppressed = find();

    private static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
