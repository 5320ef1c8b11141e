/*
 * Holds one concurrent map shared process-wide through a static field.
 */
package app.cachekey;

import java.util.concurrent.ConcurrentHashMap;

public abstract class KeyCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
