/*
 * Pairs a target object with an AdListener so the pair can serve as a hash key. Two keys are equal
 * when they hold the very same target and equal listeners, and the hash adds the listener key's
 * hash to the target's. active starts true and is volatile, so writes to it are visible across
 * threads.
 */
package ad.manager;

public final class AdKey {
    public final Object target;
    public final AdListener listener;
    public volatile boolean active;

    public AdKey(Object obj, AdListener listener) {
        this.target = obj;
        this.listener = listener;
        active = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AdKey) {
            AdKey AdKey = (AdKey) obj;
            if (this.target == AdKey.target && this.listener.equals(AdKey.listener)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null target or listener key throws here.
        int targetHash = this.target.hashCode();
        return this.listener.key.hashCode() + targetHash;
    }

}
