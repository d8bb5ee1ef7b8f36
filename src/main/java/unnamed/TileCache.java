package unnamed;

/**
 * A cache of tile data that a toolkit is given to draw from (Actor2.setTileCache, addTileCache,
 * removeTileCache). Each toolkit keeps its own kind.
 */
public abstract class TileCache {
}
