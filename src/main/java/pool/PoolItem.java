package pool;

/** Missing from the first commit: a pooled buffer item, its data and header, that app/launcher/ui/TypedHolder recycles. */
public class PoolItem {
    /**
     * Both fields start null and are set by whoever takes the item.
     */
    public Object data;
    public Object header;
}
