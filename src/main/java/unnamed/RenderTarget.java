package unnamed;

/**
 * The game variant the client runs as (client.game): the caches and loaders are built over one,
 * and the client sends its name to the server and its id in the news request. The id is stored
 * encoded; every read multiplies it by 307592199.
 */
public class RenderTarget {

	final String name;
	final int id;

	/**
	 * The variants, in the order ResourceCache3.getSpriteTypes lists them; the ids are the
	 * project's own numbering, shared with the stand-in server.
	 */
	static final RenderTarget TARGET_C = new RenderTarget("c", 0);
	static final RenderTarget TARGET_F = new RenderTarget("f", 1);
	static final RenderTarget TARGET_P = new RenderTarget("p", 2);
	static final RenderTarget TARGET_S = new RenderTarget("s", 3);
	static final RenderTarget TARGET_Q = new RenderTarget("q", 4);
	static final RenderTarget TARGET_I = new RenderTarget("i", 5);

	/** The variants the callers name by role: the first entry, and MODE_B the next one. */
	static final RenderTarget DEFAULT = TARGET_C;
	/**
	 * Every role name but MODE_B is TARGET_C, so identity comparisons between any of them hold.
	 */
	static final RenderTarget PRIMARY = TARGET_C;
	static final RenderTarget defaultMode = TARGET_C;
	static final RenderTarget selected = TARGET_C;
	static final RenderTarget MODE_A = TARGET_C;
	static final RenderTarget MODE_B = TARGET_F;

	RenderTarget(String name, int id) {
		this.name = name;
		// Stored multiplied, like RenderSource2's id. Code that reads id must apply the class
		// comment's multiplier rather than use the field as it is.
		this.id = id * -891211337;
	}
}
