/*
 * Pairs a payload object with a sequence number, and hosts three script operations that read a
 * ScriptState and hand values to other client code.
 */
package unnamed;

public final class Token2 {
	int sequence;
	final Object payload;

	Token2(Object payload, int sequence) {
		try {
			this.payload = payload;
			this.sequence = 1511307637 * sequence;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kj.<init>(" + ')');
		}
	}

	static final void dispatchStackEntry(ScriptState state, byte ignored) {
		try {
			// The dirty flag selects the secondary queue; otherwise the primary one supplies the
			// current entry and node list to copy.
			ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
			KeyEntry.copyKeyedBytes(region.current, region.nodeList, state, -1416858054);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kj.kl(" + ')');
		}
	}

	static final void setRegionFromPacked(ScriptState state, int ignored) {
		try {
			int packed = state.indices[(state.size -= -1045117277) * 1560878347];
			// two 14-bit coordinates packed into one int
			int xOffset = packed >> 14 & 16383;
			int zOffset = packed & 16383;
			ScriptCall.setOffsets(xOffset, zOffset, 1848526282);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kj.agu(" + ')');
		}
	}

	/**
	 * Pops a key and pushes its state from the preferences value table in its place.
	 */
	static final void pushSettingValue(ScriptState state, int ignored) {
		try {
			int topValue = state.indices[(state.size -= -1045117277) * 1560878347];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.valueTable.stateOf(topValue, (byte) 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kj.atd(" + ')');
		}
	}
}
