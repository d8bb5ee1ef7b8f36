/*
 * Pairs an int key with an optional payload and compares two pairs by both. sameKey, isSameKey and
 * equals apply the same test; equals also wraps runtime exceptions. The key is stored multiplied
 * by an odd constant, which maps distinct ints to distinct values. lookupAndPush is a separate
 * script handler that resolves a definition parameter.
 */
package unnamed;

public class IdObjectPair {

	public Object payload;
	public final int keyId;

	public IdObjectPair(int keyId, Object payload) {
		try {
			this.keyId = keyId * -1098902585;
			this.payload = payload;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.<init>(" + ')');
		}
	}

	public boolean sameKey(Object other) {
		if (!(other instanceof IdObjectPair)) {
			return false;
		} else {
			IdObjectPair entry = (IdObjectPair) other;
			// A null payload matches only another null payload, and in that case the keys alone
			// decide.
			if (entry.payload == null && payload != null) {
				return false;
			} else if (null == payload && entry.payload != null) {
				return false;
			} else {
				// Both keys use the same odd multiplier, so this holds exactly when the stored
				// keys are equal. Payload equality is decided by the other pair's equals.
				return -678052361 * keyId == entry.keyId * -678052361 && (payload == null || entry.payload.equals(payload));
			}
		}
	}

	/**
	 * The payload stays null until it is assigned, since the field is not final.
	 */
	public IdObjectPair(int keyId) {
		try {
			this.keyId = keyId * -1098902585;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.<init>(" + ')');
		}
	}

	public boolean isSameKey(Object other) {
		if (!(other instanceof IdObjectPair)) {
			return false;
		} else {
			IdObjectPair entry = (IdObjectPair) other;
			if (entry.payload == null && payload != null) {
				return false;
			} else if (null == payload && entry.payload != null) {
				return false;
			} else {
				return -678052361 * keyId == entry.keyId * -678052361 && (payload == null || entry.payload.equals(payload));
			}
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			if (!(other instanceof IdObjectPair)) {
				return false;
			} else {
				IdObjectPair entry = (IdObjectPair) other;
				if (entry.payload == null && payload != null) {
					return false;
				} else if (null == payload && entry.payload != null) {
					return false;
				} else {
					return -678052361 * keyId == entry.keyId * -678052361 && (payload == null || entry.payload.equals(payload));
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.equals(" + ')');
		}
	}

	static final void lookupAndPush(ScriptState state, int dummy) {
		try {
			state.size -= -2090234554;
			int sectorId = state.indices[state.size * 1560878347];
			int recordId = state.indices[1 + state.size * 1560878347];
			// The second popped operand selects the config and the first selects the definition. A
			// special-type config pushes a string onto the object stack; any other pushes an int
			// onto the integer stack.
			WidgetNode config = Category2.lookupTable
					.find(recordId, -1515262637);
			if (config.isSpecialType(-1313255392)) {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = ClientFlags.sharedRuntime
						.lookupDefinition(sectorId, -787607640)
						.getStringParam(recordId, config.name, -753403808);
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ClientFlags.sharedRuntime
						.lookupDefinition(sectorId, -787607640)
						.getIntParamChecked(recordId, -695308635 * config.id, 1370516285);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lr.adh(" + ')');
		}
	}

}
