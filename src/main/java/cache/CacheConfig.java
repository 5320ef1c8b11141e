package cache;

/**
 * The ad manager reads this flag when it starts; nothing sets it.
 */
public final class CacheConfig {
    /**
     * Starts at 0, as every static int does.
     */
    public static int flag;

    private CacheConfig() {
    }
}
