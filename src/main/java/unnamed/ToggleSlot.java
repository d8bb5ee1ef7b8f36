/*
 * A Channel subclass for a 0/1 toggle whose limit, offset, size, mode, count, lookup, stateOf and
 * default are all fixed at 1. Writes store value*2127848689 in key, and the getters return
 * key*-1983247343. clampToggle, resetToggle and clampToggleValue reset any read value other than 0
 * or 1 to 1. The class also holds two static script operations on a ScriptState: one reads a name
 * from state.values for addFriend, and one writes an entity distance into state.indices.
 */
package unnamed;

public class ToggleSlot extends Channel {

	public static final int TOGGLE_OFF = 0;
	static final int TOGGLE_ON = 1;

	@Override
	void setLength(int length) {
		key = length * 2127848689;
	}

	@Override
	void apply(int value, int type) {
		try {
			key = 2127848689 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.q(").append(')').toString());
		}
	}

	public int getToggleOffset() {
		return -1983247343 * key;
	}

	@Override
	void setBound(int bound) {
		key = 2127848689 * bound;
	}

	public int getToggleIndex(int priority) {
		try {
			return -1983247343 * key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.v(").append(')').toString());
		}
	}

	public ToggleSlot(SaveState saveState) {
		super(saveState);
	}

	/**
	 * Despite its name, this returns the read key as an int, the same value getToggleValue gives,
	 * not a boolean.
	 */
	public int isToggleVisible() {
		return -1983247343 * key;
	}

	public int getToggleValue() {
		return -1983247343 * key;
	}

	public ToggleSlot(int index, SaveState saveState) {
		super(index, saveState);
	}

	@Override
	int getOffset() {
		return 1;
	}

	@Override
	int getCount() {
		return 1;
	}

	@Override
	int getLimit() {
		return 1;
	}

	@Override
	int getSize() {
		return 1;
	}

	public void clampToggle(int key) {
		try {
			// The reset fires only when the read value is neither 0 nor 1. For example, 2 becomes
			// 1 and 0 stays 0.
			if (-1983247343 * this.key != 0 && 1 != this.key * -1983247343) {
				this.key = initialState((byte) 108) * 2127848689;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.z(").append(')').toString());
		}
	}

	@Override
	int lookup(int key) {
		return 1;
	}

	public void resetToggle() {
		if (-1983247343 * key != 0 && 1 != key * -1983247343) {
			key = initialState((byte) 101) * 2127848689;
		}
	}

	@Override
	int getMode() {
		return 1;
	}

	@Override
	int stateOf(int index, byte priority) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.s(").append(')').toString());
		}
	}

	@Override
	int initialState(byte priority) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.p(").append(')').toString());
		}
	}

	@Override
	void setPosition(int position) {
		key = position * 2127848689;
	}

	public void clampToggleValue() {
		if (-1983247343 * key != 0 && 1 != key * -1983247343) {
			key = initialState((byte) 88) * 2127848689;
		}
	}

	// pops a name from the string stack and adds it as a friend
	static final void runAddFriend(ScriptState state, int priority) {
		try {
			// cursor is updated before indexing, so the slot read is the one at the new cursor. If
			// that slot holds something other than a String, the cast's ClassCastException is
			// wrapped like any other failure.
			ArchiveCache2.addFriend(
					(String) state.values[(state.cursor -= 156841511) * 217504151], false, (byte) 14);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.xd(").append(')').toString());
		}
	}

	// pushes the distance between the source and destination entities
	static final void pushDistanceToTarget(ScriptState state, int offset) {
		try {
			// The controller must be DEFAULT and the behaviour ONE_PLAIN; otherwise the bare
			// exception below is thrown and wrapped with the "ain.akv(" tag. A failed cast to
			// TurretEntity or AbstractView is wrapped the same way.
			if (UiRoot.sharedPool.getControllerKind((byte) 4) == FrameUpdater.DEFAULT
					&& UiRoot.sharedPool.getBehaviourType((short) 12487) == TextStyle.ONE_PLAIN) {
				Vector3 targetA = ((TurretEntity) UiRoot.sharedPool.getControllerAlt((byte) 66)).getTarget((byte) 53);
				Vector3 targetB = ((AbstractView) UiRoot.sharedPool.getBehaviour((byte) -61)).getSprite(-2070169114);
				Vector3 vector = Vector3.obtainCopy(targetA);
				vector.subtract(targetB);
				// size is updated first, and the result goes one below the new size. The cast to
				// int truncates toward zero, so a length of 7.9 is stored as 7.
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int) vector.length();
				return;
			}
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ain.akv(").append(')').toString());
		}
	}
}
