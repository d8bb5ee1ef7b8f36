package unnamed;

/**
 * Base of SceneRegion: the scene graph that the region's locs go into, its plane count and size in
 * tiles, and the per-plane heights and tile flags that the region's decoders read and clear. The
 * ints are stored multiplied: planeCount by 1483460981, sizeX by -1953140993, sizeY by 1989543101.
 */
public abstract class SceneRegionBase {
	Context dispatcher;
	int planeCount;
	int sizeX;
	int sizeY;
	boolean disabled;
	/**
	 * When set, shadow-casting walls write their shadow value (50) on the tiles along their side.
	 */
	boolean shadowing;
	ConnectionPool levelData;
	SpriteDrawer overlayData;
	Frame2 frame;
	/**
	 * Vertex heights per plane, one more than the tiles on each axis.
	 */
	int[][][] heights;
	/**
	 * Tile flags per plane, sized as heights so that a tile's far neighbour can be read.
	 */
	byte[][][] tileFlags;
	/**
	 * Per-plane overlay values; the region allocates each plane when it first writes to it.
	 */
	byte[][][] overlayFlags;

	SceneRegionBase(Context dispatcher, int planeCount, int sizeX, int sizeY, boolean disabled, ConnectionPool levelData, SpriteDrawer overlayData, Frame2 frame) {
		this.dispatcher = dispatcher;
		this.planeCount = planeCount * 1483460981;
		this.sizeX = sizeX * -1953140993;
		this.sizeY = sizeY * 1989543101;
		this.disabled = disabled;
		this.levelData = levelData;
		this.overlayData = overlayData;
		this.frame = frame;
		this.heights = new int[planeCount][sizeX + 1][sizeY + 1];
		this.tileFlags = new byte[planeCount][sizeX + 1][sizeY + 1];
	}
}
