/*
 * A Channel subclass whose limit, offset, size, mode, count and default are all fixed at 1. lookup
 * and stateOf also return 1, and isAllowed accepts every value. apply, setPosition, setLength and
 * setBound store their argument in the inherited key field multiplied by 2127848689, and every
 * getter returns key multiplied by -1983247343. The reset, normalize and clamp methods all run the
 * same check. A read-back value that is neither 0 nor 1 is overwritten with initialState()'s 1,
 * passed through the write multiplier.
 */
package unnamed;

public class BinarySlot extends Channel {

	public static final int BINARY_OFF = 0;
	public static final int BINARY_ON = 1;
	
	@Override
	public int lookup(int key) {
		return 1;
	}

	@Override
	public int stateOf(int index, byte flags) {
		try {
			return 1;
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown through ErrorWrapper.wrap with a tag naming this
			// method, and the same wrapping pattern recurs across these classes.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aim.s(").append(')').toString());
		}
	}

	@Override
	int initialState(byte priority) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aim.p(").append(')').toString());
		}
	}

	public boolean isAllowed(int value) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aim.v(").append(')').toString());
		}
	}

	public void resetBinary() {
		// The condition holds only when the read value is neither 1 nor 0. For example, if key
		// reads back as 5, both tests pass and key is reset to initialState()'s 1. The byte
		// argument does not change that result.
		if (-1983247343 * key != 1 && 0 != key * -1983247343) {
			key = initialState((byte) 23) * 2127848689;
		}
	}

	@Override
	void apply(int value, int type) {
		try {
			key = 2127848689 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aim.q(").append(')').toString());
		}
	}

	@Override
	int getCount() {
		return 1;
	}

	public void normalizeBinary() {
		if (-1983247343 * key != 1 && 0 != key * -1983247343) {
			key = initialState((byte) 103) * 2127848689;
		}
	}

	@Override
	int getOffset() {
		return 1;
	}

	@Override
	int getSize() {
		return 1;
	}

	@Override
	int getLimit() {
		return 1;
	}

	@Override
	int getMode() {
		return 1;
	}

	public BinarySlot(int index, SaveState saveState) {
		super(index, saveState);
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
	void setBound(int bound) {
		key = 2127848689 * bound;
	}

	public int getBinaryValue() {
		return -1983247343 * key;
	}

	public void clampBinaryValue() {
		if (-1983247343 * key != 1 && 0 != key * -1983247343) {
			key = initialState((byte) 50) * 2127848689;
		}
	}

	public void clampBinary(int value) {
		try {
			// This is the same 0/1 check as resetBinary, but it sits inside the try, so a failure
			// here carries this method's tag.
			if (-1983247343 * key != 1 && 0 != key * -1983247343) {
				key = initialState((byte) 16) * 2127848689;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aim.z(").append(')').toString());
		}
	}

	public boolean isBinaryEnabled() {
		return true;
	}

	public BinarySlot(SaveState saveState) {
		super(saveState);
	}

	public int getBinaryIndex(int priority) {
		try {
			return -1983247343 * key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aim.g(").append(')').toString());
		}
	}

	public int getBinaryOffset() {
		return -1983247343 * key;
	}

}
