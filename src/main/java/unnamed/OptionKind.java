package unnamed;

/**
 * The eight step directions an update names with three bits; Tier3.orderedValues lists them in
 * code order, FIRST to EIGHTH with codes 0 to 7, for ModelCache.findById. The codes are the
 * player sync's (DateFormats.applyPlayerUpdate): the neighbours of the tile row by row from
 * (-1, -1) to (+1, +1), skipping the centre. direction is the value
 * EntityContext.applyDirectionStep switches on (see there for the offset of each), stored encoded
 * and read as direction * -1874440811.
 */
public class OptionKind implements Valued {
	/**
	 * Each code must equal the constant's position, FIRST to EIGHTH, in Tier3.orderedValues.
	 */
	static final OptionKind FIRST = new OptionKind(0, 7);
	static final OptionKind SECOND = new OptionKind(1, 0);
	static final OptionKind THIRD = new OptionKind(2, 5);
	static final OptionKind FOURTH = new OptionKind(3, 6);
	static final OptionKind FIFTH = new OptionKind(4, 3);
	static final OptionKind SIXTH = new OptionKind(5, 2);
	static final OptionKind SEVENTH = new OptionKind(6, 1);
	static final OptionKind EIGHTH = new OptionKind(7, 4);

	final int code;
	final int direction;

	OptionKind(int code, int direction) {
		this.code = code;
		// Stored encoded and read back through -1874440811. Codes 0 to 7 each get a different
		// direction from 0 to 7.
		this.direction = direction * 1189975485;
	}

	@Override
	public int getCode() {
		return this.code;
	}
}
