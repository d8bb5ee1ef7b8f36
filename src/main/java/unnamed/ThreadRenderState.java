package unnamed;

/**
 * What World keeps for each thread that draws with it: the thread it is attached to, its triangle
 * rasterizer, transform and camera, its depth mapping, the tint it applies and the one saved before
 * it, and the placement values. The int fields are stored encoded; World reads and writes them
 * with one multiplier per field (tintColour is written with -1704945729, or with 524572077 from a
 * placement's originX, and restored from previousOriginX with 1790879913).
 */
public class ThreadRenderState {
	final World world;
	/** The thread this state belongs to; World.workerFor finds a thread's state by it. */
	Thread owner;
	final Rasterizer2 rasterizer;
	final Transform3 transform = new Transform3();
	final RenderContext3 camera = new RenderContext3();
	/** A matrix for one computation at a time on this thread (World.scratchMatrix). */
	final RenderContext3 scratch = new RenderContext3();
	final DepthRange depthRange = new DepthRange();
	/** Clip-space z at 255 units before the projection's near distance, and the span from there. */
	float depthBase;
	float depthSpan;
	/** Points with a clip-space z beyond this are skipped; no limit until one is set. */
	float depthLimit = Float.POSITIVE_INFINITY;
	boolean active;
	int tintColour;
	boolean tinted;
	int level;
	int originY;
	int previousOriginX;
	boolean originDirty;

	ThreadRenderState(World world) {
		this.world = world;
		// Each thread gets its own rasterizer, so no two drawing threads share blend or clip
		// flags.
		this.rasterizer = new Rasterizer2(world);
	}

	/** Attaches this state to a thread. The last argument is an unused check value. */
	void attach(Thread thread, byte check) {
		// Only the owner changes here. The rasterizer, matrices, depth values and tint stay as the
		// previous thread left them.
		this.owner = thread;
	}

	/**
	 * Called when World's buffers change: the rasterizer goes back to opaque, unclipped drawing,
	 * ready for the next triangle. The argument is an unused check value.
	 */
	void reset(int check) {
		// With alpha 0 and additive off, the next triangle is drawn opaque. Clearing clipEdges
		// turns edge clipping off.
		this.rasterizer.alpha = 0;
		this.rasterizer.additive = false;
		this.rasterizer.clipEdges = false;
		// ready is set only after the blend and clip flags, so the next triangle starts from these
		// values.
		this.rasterizer.ready = true;
	}
}
