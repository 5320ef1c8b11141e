package pool;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A pool of idle entries that are dropped once idle longer than keepAliveNanos;
 * app.freestyle.TaskRunnable kind 1 runs its cleanup until the pool is empty.
 */
public class CleanupPool {
    public final long keepAliveNanos;
    /** Each idle entry and since when (System.nanoTime) it is idle. */
    public final LinkedHashMap<Object, Long> idleSince = new LinkedHashMap<>();

    public CleanupPool(long keepAliveNanos) {
        this.keepAliveNanos = keepAliveNanos;
    }

    /**
     * Putting an entry again resets its idle time but keeps its first place in the order.
     * notifyAll wakes a cleanup waiting on this pool.
     */
    public synchronized void put(Object entry, long now) {
        idleSince.put(entry, now);
        notifyAll();
    }

    /** Drops the entries idle too long: the nanoseconds until the next one is due, or -1 when none is left. */
    public synchronized long cleanup(long now) {
        long next = -1L;
        for (Iterator<Map.Entry<Object, Long>> it = idleSince.entrySet().iterator(); it.hasNext(); ) {
            // For example, idle since 100 with keepAlive 50 leaves 20 ns at now 130. At now 150 it
            // is dropped.
            long left = it.next().getValue() + keepAliveNanos - now;
            // Reaching keepAlive exactly counts as expired.
            if (left <= 0) {
                it.remove();
            } else if (next == -1L || left < next) {
                next = left;
            }
        }
        return next;
    }
}
