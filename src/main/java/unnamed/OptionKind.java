package unnamed;

/**
 * The eight step directions an update names with three bits; Tier3.orderedValues lists them in
 * code order, FIRST to EIGHTH with codes 0 to 7, for ModelCache.findById, and
 * EntityContext.applyDirectionStep moves by one of them (see there for the offset of each). The
 * code is stored encoded and read as direction * -1874440811.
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

	final int direction;

	OptionKind(int direction) {
		this.direction = direction * 1189975485;
	}

	@Override
	public int getCode() {
		return this.direction * -1874440811;
	}
}
