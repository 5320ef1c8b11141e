package app.cache;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

/**
 * Missing from the first commit, written from app.core.ActionRunnable kind 9, the thread that waits on
 * {@link #referenceQueue}: the resources in use, by key, weakly held; one that is collected leaves the table.
 */
public final class TaskQueue {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final HashMap<Object, ResourceReference> active = new HashMap<>();

    public synchronized void cleanup(ResourceReference reference) {
        // Removes the entry only while the key still maps to this reference, so a newer entry
        // under the same key stays.
        active.remove(reference.key, reference);
    }
}
