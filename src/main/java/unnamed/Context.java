package unnamed;

/**
 * The scene graph of the loaded map area: its tiles per plane, the visibility mask around the camera and the
 * per-tile timestamps that walkers read. Built by SceneRegion2 as its frame template.
 */
public class Context {
	Actor2 renderer;
	int tileShift;
	int planeCount;
	int sizeX;
	int sizeY;
	int extraTiles;
	boolean hasOverlay;
	boolean antialiased;
	Cell[][][] tiles;
	long[][][] timestamps;
	boolean[][] visibleMask;
	int scrollX;
	int scrollY;
	int viewRadius;

	public Context(Actor2 renderer, int tileShift, int planeCount, int sizeX, int sizeY, int extraTiles, boolean hasOverlay, boolean antialiased) {
		this.renderer = renderer;
		this.tileShift = tileShift * 1066388393;
		this.planeCount = planeCount;
		this.sizeX = sizeX * 596389829;
		this.sizeY = sizeY * -3699489;
		this.extraTiles = extraTiles;
		this.hasOverlay = hasOverlay;
		this.antialiased = antialiased;
		this.tiles = new Cell[planeCount][sizeX][sizeY];
		this.timestamps = new long[planeCount][sizeX][sizeY];
	}
}
