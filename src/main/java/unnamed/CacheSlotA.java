package unnamed;

/**
 * The camera position controller of kind FrameUpdater.NONE: it does not follow anything, the
 * position is put there from outside (the free camera of SceneManager, the camera script ops) and
 * stays until it is put somewhere else. setTransform moves it at once; enqueue leaves the position
 * for the next frame step to take over.
 */
public class CacheSlotA extends TerrainRenderer3 {

	/** The font of size 1 (SessionState loads it beside its metrics FlagConfigC.cacheHandle). */
	static TextRenderer renderer;

	/** World position; NaN until a position has been given. */
	final Vector3 position = new Vector3(Float.NaN, Float.NaN, Float.NaN);

	/** The plane of the position, stored encoded: read as level * 345153467. */
	int level;

	/** A position waiting for the next frame step, or null. */
	Transform pending;

	public CacheSlotA(CameraController owner) {
		super(owner);
	}

	/**
	 * Moves the position at once to the tile coordinates of the given transform.
	 */
	public void setTransform(Transform tile, int check) {
		// Whole tile coordinates become the float position; the plane is kept apart in level.
		this.position.set((float) (tile.worldX * 72499571), (float) (tile.worldY * -921353019), (float) (tile.worldZ * 2087474673));
		this.level = tile.plane * -1171800653;
	}

	/**
	 * Leaves the transform to be taken over by the next frame step, so a script can queue a
	 * position without moving the camera in the middle of a frame.
	 */
	public void enqueue(Transform tile, int check) {
		// A later enqueue before the next step replaces this one, so only the last queued position
		// is applied.
		this.pending = tile;
	}

	/**
	 * A copy of the position, which the caller may change and keep.
	 */
	public Vector3 getPosition(int check) {
		return Vector3.obtainCopy(this.position);
	}

	/** The per-frame step: a queued position takes over; otherwise the position stays. */
	void step() {
		// Taken over once and then cleared, so the same transform is not applied twice.
		if (this.pending != null) {
			this.setTransform(this.pending, 0);
			this.pending = null;
		}
	}

	@Override
	public boolean isEnabled(byte check) {
		// Only x is tested: setTransform sets all three together, so a NaN x means no position has
		// been given.
		return !Float.isNaN(this.position.x);
	}

	@Override
	public boolean isDirty() {
		return !Float.isNaN(this.position.x);
	}

	@Override
	public boolean isVisible() {
		return !Float.isNaN(this.position.x);
	}

	@Override
	public void renderLayer(float frameDelta, int[][][] heights, Frame2 collision, int gridX, int gridY, int check) {
		this.step();
	}

	@Override
	public void renderPass(float frameDelta, int[][][] heights, Frame2 collision, int gridX, int gridY) {
		this.step();
	}

	@Override
	public void renderOverlay(float frameDelta, int[][][] heights, Frame2 collision, int gridX, int gridY) {
		this.step();
	}

	@Override
	public void renderShadow(float frameDelta, int[][][] heights, Frame2 collision, int gridX, int gridY) {
		this.step();
	}

	@Override
	public void renderHighlight(float frameDelta, int[][][] heights, Frame2 collision, int gridX, int gridY) {
		this.step();
	}

	@Override
	public void renderWater(float frameDelta, int[][][] heights, Frame2 collision, int gridX, int gridY) {
		this.step();
	}

	/**
	 * Reads the position as a plane byte and three ints, the layout Transform reads.
	 */
	@Override
	public void applySetting(ByteBuffer2 settings, byte check) {
		// A new Transform for each read, so a read never changes a transform already queued.
		Transform tile = new Transform();
		tile.readIndexed(settings, 0);
		this.setTransform(tile, 0);
	}

	@Override
	public void setTarget(ByteBuffer2 settings) {
		this.applySetting(settings, (byte) 0);
	}

	@Override
	public void clearTarget(ByteBuffer2 settings) {
		this.applySetting(settings, (byte) 0);
	}

	@Override
	public Vector3 getSurface(int check) {
		return Vector3.obtainCopy(this.position);
	}

	@Override
	public Vector3 getCurrentSurface() {
		return Vector3.obtainCopy(this.position);
	}

	@Override
	public Vector3 getTerrainSurface() {
		return Vector3.obtainCopy(this.position);
	}

	@Override
	public double[] getTransform(int check) {
		// A new array on each call, which the caller may change.
		return new double[] { this.position.x, this.position.y, this.position.z };
	}

	@Override
	public double[] getWeights() {
		return new double[] { this.position.x, this.position.y, this.position.z };
	}

	/** The position does not move by itself, so its speed is 0. */
	@Override
	public float getScale(int check) {
		return 0.0F;
	}

	@Override
	public float getHeight() {
		return 0.0F;
	}

	@Override
	public void drawSprite(Position pos, int gridX, int gridY, int check) {
		// Relative to the grid origin, with y negated: position (3200, 50, 3300) and grid (3072,
		// 3264) give 128, -50 and 36 before encoding.
		pos.lastIndex = ((int) this.position.x - gridX) * -1891250563;
		pos.colCount = -1412178617 * (int) -this.position.y;
		pos.rowCount = ((int) this.position.z - gridY) * -1982084739;
	}

	@Override
	public void drawSpriteAt(Position pos, int gridX, int gridY) {
		this.drawSprite(pos, gridX, gridY, 0);
	}

	Transform toTile() {
		// The float position is cut toward zero to whole tile coordinates; each call makes a new
		// Transform.
		return new Transform(345153467 * this.level, (int) this.position.x, (int) this.position.y, (int) this.position.z);
	}

	@Override
	public Transform getBounds() {
		return this.toTile();
	}

	@Override
	public Transform getPosition() {
		return this.toTile();
	}

	@Override
	public Transform getTarget() {
		return this.toTile();
	}

	@Override
	public Transform getColorBuffer() {
		return this.toTile();
	}

	@Override
	public Transform getInfo(byte check) {
		return this.toTile();
	}

	@Override
	public Transform getFallback() {
		return this.toTile();
	}
}
