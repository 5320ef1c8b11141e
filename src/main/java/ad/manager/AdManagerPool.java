/*
 * Reuses AdConfig objects through a fixed array of four slots, guarded by locking on that array.
 * obtain takes the first filled slot, or builds a new AdConfig(0) when every slot is empty.
 * recycle returns a copy of the instance's sources, empties its containers and state, and parks it
 * in the first free slot.
 */
package ad.manager;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;

public final class AdManagerPool {

    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();

    // This is a pool AdConfig, which is used to reuse AdConfig
    public static final AdConfig[] managerPool = new AdConfig[4];

    public static AdConfig obtain() {
        synchronized (managerPool) {
            for (int i = 0; i < 4; i++) {
                if (managerPool[i] != null) {
                    AdConfig pooled = managerPool[i];
                    managerPool[i] = null;
                    return pooled;
                }
            }
        }
        return new AdConfig(0);
    }

    public static ArrayList recycle(AdConfig recyclerBean) {
        // The copy is taken before clearing, so the caller keeps the old providers.
        ArrayList sources = new ArrayList(recyclerBean.adSources);
        recyclerBean.adSources.clear();
        recyclerBean.adsByPlace.clear();
        recyclerBean.adsByPid.clear();
        ((StringBuilder) recyclerBean.sourcePriority).setLength(0);
        recyclerBean.pendingItems = null;
        recyclerBean.adsInitialized = false;
        synchronized (managerPool) {
            for (int i = 0; i < 4; i++) {
                if (managerPool[i] == null) {
                    managerPool[i] = recyclerBean;
                    break;
                }
            }
        }
        return sources;
    }
}
