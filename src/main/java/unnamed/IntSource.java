package unnamed;

/**
 * How an entity moves along its path, by the speed code the update packets and the path slots
 * carry: defaultSource (-1) when it stands, then CRAWL, WALK and RUN, and INSTANT for a move that
 * places it at once. TaskRunner.getValueTypes lists all five for ModelCache.findById, which picks
 * one by its code.
 */
public class IntSource implements Valued {
	/**
	 * Each code is kept as one byte: -1, 0, 1, 2 and 127 all fit a signed byte, so getCode returns
	 * them unchanged.
	 */
	static final IntSource defaultSource = new IntSource(-1);
	static final IntSource CRAWL = new IntSource(0);
	static final IntSource WALK = new IntSource(1);
	static final IntSource RUN = new IntSource(2);
	static final IntSource INSTANT = new IntSource(127);

	/**
	 * The speed code, stored as the byte the path slots hold.
	 */
	public final byte value;

	IntSource(int value) {
		// The cast keeps only the low eight bits, so a code outside -128 to 127 would wrap to
		// another value.
		this.value = (byte) value;
	}

	@Override
	public int getCode() {
		return this.value;
	}

	/**
	 * The argument is ignored; this gives the same code as getCode.
	 */
	public int getValue(int unused) {
		return this.value;
	}
}
