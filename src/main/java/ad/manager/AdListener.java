package ad.manager;

/**
 * The listener that an AdKey pairs with its target; its key names it.
 */
public class AdListener {
    /**
     * Fixed at construction; the listener is known only by this key.
     */
    public final String key;

    public AdListener(String key) {
        this.key = key;
    }
}
