package app.cache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** Missing from the first commit: a weak reference to a resource in use, known by its key (app.cache.TaskQueue keeps them). */
public final class ResourceReference extends WeakReference<Object> {
    public final Object key;

    public ResourceReference(Object key, Object resource, ReferenceQueue<Object> queue) {
        // The reference is enqueued once the resource is collected. The key outlives the resource,
        // so its table entry can still be found.
        super(resource, queue);
        this.key = key;
    }
}
