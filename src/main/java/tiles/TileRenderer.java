package tiles;

import android.graphics.Rect;
import android.util.LongSparseArray;

import androidx.core.util.Pools;

/**
 * Missing from the first commit (the tiled picture renderer is not in it: com.android.photos.views.TiledImageView
 * draws its picture whole, so no thread renders tiles here): the tile queues, the tiles in sight and the shared tile
 * pool that com.facebook.ads.ActionRunnable kind 5 frees.
 */
public class TileRenderer {
    /**
     * Shared by every renderer and holds at most 64 released tiles; SynchronizedPool lets any
     * thread acquire or release them.
     */
    public static final Pools.SynchronizedPool<Tile> tilePool = new Pools.SynchronizedPool<>(64);

    public final Object queueLock = new Object();
    public final TileQueue uploadQueue = new TileQueue();
    public final TileQueue decodeQueue = new TileQueue();
    public final TileQueue recycledQueue = new TileQueue();
    public final LongSparseArray<Tile> activeTiles = new LongSparseArray<>();
    public final Rect tileRange = new Rect();
    public final Thread renderThread = new Thread();
    public boolean layoutInvalidated;
}
