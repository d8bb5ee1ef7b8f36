package unnamed;

/**
 * The eight step kinds a player update names with three bits; Tier3.orderedValues lists them in
 * id order, FIRST to EIGHTH with ids 0 to 7, for ModelCache.findById.
 */
public class OptionKind implements Valued {
	static final OptionKind FIRST = new OptionKind(0);
	static final OptionKind SECOND = new OptionKind(1);
	static final OptionKind THIRD = new OptionKind(2);
	static final OptionKind FOURTH = new OptionKind(3);
	static final OptionKind FIFTH = new OptionKind(4);
	static final OptionKind SIXTH = new OptionKind(5);
	static final OptionKind SEVENTH = new OptionKind(6);
	static final OptionKind EIGHTH = new OptionKind(7);

	final int id;

	OptionKind(int id) {
		this.id = id;
	}

	@Override
	public int getCode() {
		return this.id;
	}
}
