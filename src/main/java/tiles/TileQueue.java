package tiles;

/** Missing from the first commit: a queue of tiles, linked through {@link Tile#nextTile} from {@link #head}. */
public class TileQueue {
    /**
     * Null until a tile is set; the rest are reached through each tile's nextTile.
     */
    public Tile head;
}
