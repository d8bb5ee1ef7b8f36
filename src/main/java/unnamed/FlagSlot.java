/*
 * A Channel subclass for a two-valued flag held in key, written as value*2127848689 and read as
 * key*-1983247343. The fixed getters report 1. lookup, stateOf and isFlagAllowed each pass
 * owner.inputStateBackup's total to SceneModel.isSpecialType: the first two answer 1 when it holds
 * and 3 otherwise, and isFlagAllowed answers true or false. clampFlagValue and clampFlag reset key
 * to initialState()'s 1 whenever the read value falls outside 0..1.
 */
package unnamed;

public class FlagSlot extends Channel {

	public static final int FLAG_ON = 1;
	public static final int FLAG_OFF = 0;

	@Override
	int getOffset() {
		return 1;
	}

	public int getScore() {
		return -1983247343 * key;
	}

	public int getNegatedIndex() {
		return -1983247343 * key;
	}

	public boolean isFlagAllowed(int key) {
		try {
			// The result depends only on the owner's input-state total as judged by isSpecialType,
			// not on the key argument.
			return SceneModel.isSpecialType(owner.inputStateBackup.getTotal((byte) 34),
					1820672718) ? true : false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aio.v(").append(')').toString());
		}
	}

	public int getFlagValue() {
		return -1983247343 * key;
	}

	@Override
	public int lookup(int key) {
		// stateOf repeats this test with a different int argument, so both methods need changing
		// together if the rule for 1 versus 3 changes.
		return SceneModel.isSpecialType(owner.inputStateBackup.getTotal((byte) 34),
				1062721781) ? 1 : 3;
	}

	@Override
	void setPosition(int position) {
		key = position * 2127848689;
	}

	@Override
	void setLength(int length) {
		key = length * 2127848689;
	}

	public void clampFlagValue() {
		// Two branches lead to the same reset: a read value of -1 and one of 2 both end as
		// initialState()'s 1, while 0 and 1 are kept.
		if (key * -1983247343 < 0) {
			key = initialState((byte) 41) * 2127848689;
		} else if (key * -1983247343 > 1) {
			key = initialState((byte) 41) * 2127848689;
		}
	}

	@Override
	int getCount() {
		return 1;
	}

	public void clampFlag(int key) {
		try {
			if (this.key * -1983247343 < 0) {
				this.key = initialState((byte) 5) * 2127848689;
			} else if (this.key * -1983247343 > 1) {
				this.key = initialState((byte) 5) * 2127848689;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aio.z(").append(')').toString());
		}
	}

	public int getFlagOffset() {
		return -1983247343 * key;
	}

	public FlagSlot(SaveState saveState) {
		super(saveState);
	}

	@Override
	void apply(int value, int type) {
		try {
			key = 2127848689 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aio.q(").append(')').toString());
		}
	}

	@Override
	int getLimit() {
		return 1;
	}

	@Override
	public int stateOf(int index, byte priority) {
		try {
			return SceneModel.isSpecialType(owner.inputStateBackup.getTotal((byte) 34),
					1799166668) ? 1 : 3;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aio.s(").append(')').toString());
		}
	}

	public int getFlagIndex(byte priority) {
		try {
			return -1983247343 * key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aio.g(").append(')').toString());
		}
	}

	@Override
	int initialState(byte priority) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aio.p(").append(')').toString());
		}
	}

	@Override
	void setBound(int bound) {
		key = 2127848689 * bound;
	}

	@Override
	int getMode() {
		return 1;
	}

	@Override
	int getSize() {
		return 1;
	}

	public FlagSlot(int index, SaveState saveState) {
		super(index, saveState);
	}

}
