/*
 * A Channel subclass whose value range is 1..3. Its limit, offset, size, mode, count and default
 * all query the owner's context and return 3 when isEnabled holds, otherwise 2. Writes store
 * value*2127848689 in key, and the getters return key*-1983247343. clampRange, clampRangeValue,
 * clampRangeIndex and normalizeRange share one check, which resets any read value below 1 or above
 * 3 to initialState(). The fallback therefore depends on the context at the moment of the call.
 */
package unnamed;

public class RangeSlot extends Channel {

	public static final int RANGE_LOW = 1;
	public static final int RANGE_MID = 2;
	public static final int RANGE_HIGH = 3;

	@Override
	int getOffset() {
		return owner.getContext(-699844217).isEnabled((byte) 69) ? 3 : 2;
	}

	@Override
	int initialState(byte priority) {
		try {
			return owner.getContext(-1559463308).isEnabled((byte) -41) ? 3 : 2;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aip.p(").append(')').toString());
		}
	}

	@Override
	int stateOf(int index, byte priority) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aip.s(").append(')').toString());
		}
	}

	@Override
	void apply(int value, int type) {
		try {
			key = 2127848689 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aip.q(").append(')').toString());
		}
	}

	@Override
	int getLimit() {
		return owner.getContext(1182261893).isEnabled((byte) 96) ? 3 : 2;
	}

	@Override
	void setBound(int bound) {
		key = 2127848689 * bound;
	}

	public void clampRange(int key) {
		try {
			// For example, a read value of 0 or 4 is reset, while 1 through 3 are kept. The reset
			// value is 3 or 2 and never 1, so a kept 1 can only come from an earlier write.
			if (-1983247343 * this.key < 1 || this.key * -1983247343 > 3) {
				this.key = initialState((byte) 17) * 2127848689;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aip.z(").append(')').toString());
		}

	}

	public void clampRangeValue() {
		if (-1983247343 * key < 1 || key * -1983247343 > 3) {
			key = initialState((byte) 93) * 2127848689;
		}
	}

	@Override
	int lookup(int key) {
		return 1;
	}

	@Override
	void setPosition(int position) {
		key = 2127848689 * position;
	}

	@Override
	void setLength(int length) {
		key = 2127848689 * length;
	}

	@Override
	int getCount() {
		return owner.getContext(-1026423712).isEnabled((byte) 86) ? 3 : 2;
	}

	public RangeSlot(SaveState saveState) {
		super(saveState);
	}

	@Override
	int getMode() {
		return owner.getContext(-28917038).isEnabled((byte) 66) ? 3 : 2;
	}

	@Override
	int getSize() {
		return owner.getContext(2008827108).isEnabled((byte) -58) ? 3 : 2;
	}

	public void clampRangeIndex() {
		if (-1983247343 * key < 1 || key * -1983247343 > 3) {
			key = initialState((byte) 112) * 2127848689;
		}
	}

	public void normalizeRange() {
		if (-1983247343 * key < 1 || key * -1983247343 > 3) {
			key = initialState((byte) 44) * 2127848689;
		}
	}

	public int getRangeValue() {
		return -1983247343 * key;
	}

	public int getScaledValue(int priority) {
		try {
			return -1983247343 * key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aip.v(").append(')').toString());
		}
	}

	public int getRangeOffset() {
		return -1983247343 * key;
	}

	public RangeSlot(int index, SaveState saveState) {
		super(index, saveState);
	}

}
