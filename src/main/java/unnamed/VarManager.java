package unnamed;

/**
 * The eight compass points, each with an id from 0 to 7 that indexes per-neighbour tables, plus
 * DEFAULT, the direction a definition has when it names none.
 */
public class VarManager implements Valued {

	public static final VarManager NORTH_WEST = new VarManager(0);

	public static final VarManager NORTH = new VarManager(1);

	public static final VarManager NORTH_EAST = new VarManager(2);

	public static final VarManager WEST = new VarManager(3);

	public static final VarManager EAST = new VarManager(4);

	public static final VarManager SOUTH_WEST = new VarManager(5);

	public static final VarManager SOUTH = new VarManager(6);

	public static final VarManager SOUTH_EAST = new VarManager(7);

	public static final VarManager DEFAULT = new VarManager(-1);

	final int id;

	VarManager(int id) {
		// The id is kept times 194190655 and read back through -1755229505 in getId and getCode.
		// ORIENTATIONS is indexed by that read-back, so the two multipliers must change together.
		this.id = id * 194190655;
	}

	public int getId(byte unused) {
		return this.id * -1755229505;
	}

	@Override
	public int getCode() {
		return this.id * -1755229505;
	}

	/** Facing in eighths of a turn per id, 0 facing south and turning through west: NW, N, NE, W, E, SW, S, SE. */
	static final int[] ORIENTATIONS = {3, 4, 5, 2, 6, 1, 0, 7};

	/** The direction a spawned entity faces: its own, or south for DEFAULT, which names none. */
	VarManager current(int check) {
		// DEFAULT names no direction, so a spawn without one faces SOUTH. Every other point is
		// returned as it is.
		return this == DEFAULT ? SOUTH : this;
	}

	/** The facing in eighths of a turn (callers shift it by 11 into the 14-bit angle). */
	int getOrientation(byte check) {
		// ORIENTATIONS has slots only for ids 0 to 7, so DEFAULT (id -1) must go through current
		// first.
		return ORIENTATIONS[this.getId((byte) 0)];
	}
}
