/*
 * A Channel subclass whose limit, offset, size, mode, count and default all equal
 * Alignment.CENTER.code times -1910073325, while lookup and stateOf return a fixed 1. Writes store
 * value*2127848689 in key, and the getters return key*-1983247343. clampCountIndex and clampCount
 * keep the read-back value only inside the closed range from the CENTER product to the RIGHT
 * product, both taken with the same -1910073325 multiplier. Any other value is reset to the
 * CENTER-based default.
 */
package unnamed;

public class FlagConfigB extends Channel {

	static int sharedCount;

	@Override
	int getOffset() {
		return Alignment.CENTER.code * -1910073325;
	}

	public int getCountIndex(int priority) {
		try {
			return -1983247343 * key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aiq.v(").append(')').toString());
		}
	}

	@Override
	int getLimit() {
		return Alignment.CENTER.code * -1910073325;
	}

	@Override
	int lookup(int key) {
		return 1;
	}

	public int getCountValue() {
		return -1983247343 * key;
	}

	@Override
	void setLength(int length) {
		key = length * 2127848689;
	}

	@Override
	void apply(int value, int type) {
		try {
			key = 2127848689 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aiq.q(").append(')').toString());
		}
	}

	public void clampCountIndex() {
		// Both bounds are inclusive, so a value equal to the CENTER or the RIGHT product is kept.
		// Anything below the first or above the second is replaced by initialState(), which is the
		// CENTER product.
		if (-1983247343 * key < -1910073325 * Alignment.CENTER.code
				|| key * -1983247343 > -1910073325 * Alignment.RIGHT.code) {
			key = initialState((byte) 108) * 2127848689;
		}
	}

	@Override
	void setPosition(int position) {
		key = position * 2127848689;
	}

	@Override
	int getMode() {
		return Alignment.CENTER.code * -1910073325;
	}

	@Override
	int getCount() {
		return Alignment.CENTER.code * -1910073325;
	}

	@Override
	void setBound(int bound) {
		key = bound * 2127848689;
	}

	@Override
	int initialState(byte priority) {
		try {
			return Alignment.CENTER.code * -1910073325;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aiq.p(").append(')').toString());
		}
	}

	@Override
	int getSize() {
		return Alignment.CENTER.code * -1910073325;
	}

	@Override
	int stateOf(int index, byte priority) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aiq.s(").append(')').toString());
		}
	}

	public void clampCount(int key) {
		try {
			if (-1983247343 * this.key < -1910073325 * Alignment.CENTER.code
					|| this.key * -1983247343 > -1910073325 * Alignment.RIGHT.code) {
				this.key = initialState((byte) 41) * 2127848689;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aiq.z(").append(')').toString());
		}
	}

	public FlagConfigB(SaveState saveState) {
		super(saveState);
	}

	public FlagConfigB(int index, SaveState saveState) {
		super(index, saveState);
	}

}
