/*
 * A Channel whose whole state is the inherited key. key is stored scaled and read back through a
 * multiplier. Every setter stores its value into key, and getCounter and getCounterValue read it
 * back. Three normalize methods reset it to initialState's 3 whenever it falls outside 0 to 4. The
 * other overrides return fixed values. Two static helpers set globals and run a script op.
 */
package unnamed;

public class StackCounter extends Channel {

	public static SharedState sharedState;

	@Override
	void setBound(int bound) {
		key = bound * 2127848689;
	}

	@Override
	int getLimit() {
		return 3;
	}

	public void clampCounter(byte mode) {
		try {
			// Values 0 through 4 are kept. For example, 5 or -1 becomes 3.
			if (key * -1983247343 < 0 || -1983247343 * key > 4) {
				key = initialState((byte) 62) * 2127848689;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahe.z(").append(')').toString());
		}
	}

	@Override
	int initialState(byte mode) {
		try {
			return 3;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahe.p(").append(')').toString());
		}
	}

	@Override
	int stateOf(int value, byte mode) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahe.s(").append(')').toString());
		}
	}

	@Override
	int getSize() {
		return 3;
	}

	public int getCounterValue(int index) {
		try {
			// Returns the same value as getCounter.
			return key * -1983247343;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahe.v(").append(')').toString());
		}
	}

	@Override
	int getMode() {
		return 3;
	}

	@Override
	int getOffset() {
		return 3;
	}

	@Override
	int getCount() {
		return 3;
	}

	public StackCounter(int initial, SaveState settings) {
		super(initial, settings);
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahe.<init>(").append(')').toString());
		}
	}

	@Override
	void apply(int value, int other) {
		try {
			// Same effect on key as setBound, setPosition and setLength.
			key = value * 2127848689;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahe.q(").append(')').toString());
		}
	}

	@Override
	int lookup(int value) {
		return 1;
	}

	@Override
	void setPosition(int value) {
		key = value * 2127848689;
	}

	@Override
	void setLength(int value) {
		key = value * 2127848689;
	}

	public StackCounter(SaveState settings) {
		super(settings);
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahe.<init>(").append(')').toString());
		}
	}

	public void normalizeCounter() {
		// Same check and reset as clampCounter.
		if (key * -1983247343 < 0 || -1983247343 * key > 4) {
			key = initialState((byte) 44) * 2127848689;
		}
	}

	public void normalizeCounterAlt() {
		if (key * -1983247343 < 0 || -1983247343 * key > 4) {
			key = initialState((byte) 81) * 2127848689;
		}
	}

	public int getCounter() {
		return key * -1983247343;
	}

	/**
	 * Publishes the three objects into static fields of other classes. Code that reads
	 * ConfigStore.env, CacheFlushTask.zoneCache or SpriteLoader.sharedHandle sees them only after
	 * this call has run.
	 */
	public static void bindGlobals(ComponentEnv config, ZoneCache zone, PixelSampler sampler, int unused) {
		try {
			ConfigStore.env = config;
			CacheFlushTask.zoneCache = zone;
			SpriteLoader.sharedHandle = sampler;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahe.p(").append(')').toString());
		}
	}

	static final void executeStackOp(ScriptState state, byte unused) {
		try {
			// Moves state.size and reads two adjacent entries from the new position, the lower one
			// as first and the next as second.
			state.size -= -2090234554;
			int first = state.indices[1560878347 * state.size];
			int second = state.indices[state.size * 1560878347 + 1];
			// Uses the secondary queue's current when state.dirty is set, and the primary queue's
			// current otherwise.
			SceneEnterOp.enterScene((state.dirty ? state.secondaryQueue : state.primaryQueue).current, first, second, (byte) -11);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahe.tt(").append(')').toString());
		}
	}
}
