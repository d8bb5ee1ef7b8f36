/*
 * A Channel subclass holding a value in 0..2, whose fixed getters and default are 2. Its behaviour
 * is tied to owner.npcState.getFlagIndex: while that index is 0, lookup and stateOf report 3 and
 * isLocked, isEnabled, isActive and isVisible report false. Otherwise those report 1 and true.
 * clampIndex, resetIfInvalid and resetIfOutOfRange first zero key when the index is 0, then reset
 * any read value outside 0..2 to 2. Static helpers run a component script operation and compute a
 * noise hash.
 */
package unnamed;

public class TriStateSlot extends Channel {

	public static final int STATE_MAX_INDEX = 1;
	public static final int STATE_MID_INDEX = 2;
	public static final int STATE_MIN_INDEX = 0;
	
	@Override
	int getOffset() {
		return 2;
	}

	public boolean isLocked() {
		return !(owner.npcState.getFlagIndex((byte) -19) == 0);
	}

	@Override
	public int stateOf(int index, byte priority) {
		try {
			return owner.npcState.getFlagIndex((byte) -19) == 0 ? 3 : 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ail.s(").append(')').toString());
		}
	}

	@Override
	int initialState(byte priority) {
		try {
			return 2;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ail.p(").append(')').toString());
		}
	}

	public void clampIndex(short scale) {
		try {
			if (owner.npcState.getFlagIndex((byte) -8) == 0) {
				// Zero times any multiplier is zero, so this forces the value to 0 directly,
				// without going through the write multiplier. The range check below then leaves it
				// in place.
				key = 0;
			}
			if (key * -1983247343 < 0 || key * -1983247343 > 2) {
				key = initialState((byte) 94) * 2127848689;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ail.z(").append(')').toString());
		}
	}

	@Override
	void apply(int value, int type) {
		try {
			key = 2127848689 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ail.q(").append(')').toString());
		}
	}

	@Override
	int getCount() {
		return 2;
	}

	@Override
	int getSize() {
		return 2;
	}

	@Override
	int getMode() {
		return 2;
	}

	@Override
	int getLimit() {
		return 2;
	}

	public void resetIfInvalid() {
		if (owner.npcState.getFlagIndex((byte) -17) == 0) {
			key = 0;
		}
		if (key * -1983247343 < 0 || key * -1983247343 > 2) {
			key = initialState((byte) 68) * 2127848689;
		}

	}

	public boolean isEnabled() {
		return owner.npcState.getFlagIndex((byte) -60) == 0 ? false : true;
	}

	@Override
	void setPosition(int position) {
		key = 2127848689 * position;
	}

	public int getIndex(int priority) {
		try {
			return -1983247343 * key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ail.g(").append(')').toString());
		}
	}

	@Override
	void setLength(int length) {
		key = 2127848689 * length;
	}

	@Override
	void setBound(int bound) {
		key = 2127848689 * bound;
	}

	public int getCurrent() {
		return -1983247343 * key;
	}

	public void resetIfOutOfRange() {
		if (owner.npcState.getFlagIndex((byte) -2) == 0) {
			key = 0;
		}
		if (key * -1983247343 < 0 || key * -1983247343 > 2) {
			key = initialState((byte) 65) * 2127848689;
		}

	}

	@Override
	public int lookup(int key) {
		return owner.npcState.getFlagIndex((byte) -17) == 0 ? 3 : 1;
	}

	public boolean isActive(int priority) {
		try {
			return owner.npcState.getFlagIndex((byte) -92) == 0 ? false : true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ail.v(").append(')').toString());
		}
	}

	public boolean isVisible() {
		return owner.npcState.getFlagIndex((byte) -106) == 0 ? false : true;
	}

	public int getScore() {
		return -1983247343 * key;
	}

	public int getOffset4() {
		return -1983247343 * key;
	}

	public int getValue() {
		return -1983247343 * key;
	}

	// pops a component hash (interface id in the high 16 bits) and runs the component handler
	static final void invokeComponentOp(ScriptState state, int unused) {
		try {
			// size is updated before indexing, and the slot at the new value is read. aValue >> 16
			// is an arithmetic shift, so a negative hash gives a negative sectors index, and that
			// fails with a wrapped ArrayIndexOutOfBoundsException.
			int aValue = state.indices[(state.size -= -1045117277) * 1560878347];
			ClientResetHandler.applyFrameState(ModeCode.findEntity(aValue, (byte) 87), ScriptOpHandler.sectors[(aValue >> 16)], true, 2, state, (byte) 17);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ail.hs(").append(')').toString());
		}
	}

	public TriStateSlot(int index, SaveState saveState) {
		super(index, saveState);
	}

	public TriStateSlot(SaveState saveState) {
		super(saveState);
	}

	// integer noise hash of the two coordinates, reduced to 0..255
	static final int computeHash(int layer, int bounds, int stream) {
		try {
			// The coordinates fold into n = 57*bounds + layer, and because << binds tighter than
			// ^, this is n ^ (n << 13). For example, layer 1 and bounds 0 give 1 ^ 8192 = 8193.
			int value = (57 * bounds + layer) ^ (57 * bounds + layer) << 13;
			// Masking with 2147483647 clears the sign bit, so >> 19 shifts in zeros, and & 0xff
			// keeps 8 bits. For example, layer 0 and bounds 0 give value 0, then 1376312589 >> 19
			// = 2625, and 2625 & 255 = 65.
			return (1376312589 + value * (789221 + value * value * 15731) & 2147483647) >> 19 & 0xff;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ail.y(").append(')').toString());
		}
	}

}
