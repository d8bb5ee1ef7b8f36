/*
 * A Channel whose overrides report a fixed 1 for size, mode, count, limit, offset, lookup and
 * state, and true for each readiness check. The only state kept is the inherited key: setLength,
 * apply, setPosition and setBound store their argument there, the reset methods pull it back to
 * initialState's 1, and getPhase, getIndex and getKeyValue read it. executeIntOp combines two ints
 * on a ScriptState stack.
 */
package unnamed;

public class OperandState extends Channel {

	public static final int MODE_FIRST = 0;
	public static final int MODE_SECOND = 1;

	public OperandState(int id, SaveState state) {
		super(id, state);
	}

	@Override
	int getSize() {
		return 1;
	}

	public void reset(byte dummy) {
		try {
			// Keys of 0 and 1 are kept; anything else becomes 1. Example: a key reading 5 becomes
			// 1, while a key reading 0 stays 0. resetPhase and clearPhase behave the same.
			if(1 != key * -1983247343 && -1983247343 * key != 0) {
				key = initialState((byte)55) * 2127848689;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahw.z(" + ')');
		}
	}

	@Override
	int initialState(byte dummy) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahw.p(" + ')');
		}
	}

	public boolean isReady(byte dummy) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahw.v(" + ')');
		}
	}

	@Override
	public int stateOf(int value, byte dummy) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahw.s(" + ')');
		}
	}

	public void resetPhase() {
		if(1 != key * -1983247343 && -1983247343 * key != 0) {
			key = initialState((byte)17) * 2127848689;
		}
	}

	public void clearPhase() {
		if(1 != key * -1983247343 && -1983247343 * key != 0) {
			key = initialState((byte)105) * 2127848689;
		}
	}

	@Override
	int getMode() {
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

	public int getPhase(byte dummy) {
		try {
			return -1983247343 * key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahw.g(" + ')');
		}
	}

	@Override
	void setLength(int length) {
		this.key = 2127848689 * length;
	}

	@Override
	void apply(int length, int byteDiff) {
		try {
			key = 2127848689 * length;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahw.q(" + ')');
		}
	}

	@Override
	void setPosition(int limit) {
		this.key = 2127848689 * limit;
	}

	@Override
	void setBound(int maxPosition) {
		this.key = 2127848689 * maxPosition;
	}

	public OperandState(SaveState state) {
		super(state);
	}

	@Override
	int getOffset() {
		return 1;
	}

	@Override
	public int lookup(int value) {
		return 1;
	}

	public boolean hasStep() {
		return true;
	}

	public boolean hasEntry() {
		return true;
	}

	public boolean hasMore() {
		return true;
	}

	public int getIndex() {
		return -1983247343 * super.key;
	}

	public int getKeyValue() {
		return -1983247343 * super.key;
	}

	static final void executeIntOp(ScriptState state, short dummy) {
		try {
			// pops two ints and pushes the combined result
			state.size -= -2090234554;
			final int first = state.indices[1560878347 * state.size];
			final int second = state.indices[1560878347 * state.size + 1];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = AudioResampler.getArchiveValue(first, second, true, -1324576161);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahw.vn(" + ')');
		}
	}
}
