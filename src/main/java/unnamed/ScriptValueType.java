/*
 * A fixed set of shared ScriptValueType instances, together with script handlers that push table
 * records, settings and counters. The constructor ignores its argument, so instances hold no state
 * and differ only by identity. TYPE_5 and TYPE_5B are distinct objects, as are the three built
 * with 7 and the two built with -1.
 */
package unnamed;

public class ScriptValueType {

	public static final ScriptValueType TYPE_2 = new ScriptValueType(2);
	public static final ScriptValueType TYPE_3 = new ScriptValueType(3);
	public static final ScriptValueType TYPE_5 = new ScriptValueType(5);
	public static final ScriptValueType TYPE_6 = new ScriptValueType(6);
	public static final ScriptValueType TYPE_7A = new ScriptValueType(7);

	public static final ScriptValueType TYPE_18 = new ScriptValueType(18);
	public static final ScriptValueType TYPE_8 = new ScriptValueType(8);
	public static final ScriptValueType TYPE_NONE_A = new ScriptValueType(-1);
	public static ZoneCache defaultDevice;
	public static final ScriptValueType TYPE_5B = new ScriptValueType(5);
	public static final ScriptValueType TYPE_10 = new ScriptValueType(10);
	public static final ScriptValueType TYPE_7B = new ScriptValueType(7);
	public static final ScriptValueType TYPE_7C = new ScriptValueType(7);
	public static final ScriptValueType TYPE_21 = new ScriptValueType(21);
	public static final ScriptValueType TYPE_9 = new ScriptValueType(9);
	public static final ScriptValueType TYPE_NONE_B = new ScriptValueType(-1);

	public static ScriptValueType[] valuesArray() {
		// Builds a new array of all fifteen constants in this fixed order on every call, so
		// copyOfValues and allValues return independent arrays.
		return new ScriptValueType[]{TYPE_3, TYPE_5, TYPE_6, TYPE_NONE_A, TYPE_7A, TYPE_9, TYPE_18, TYPE_5B, TYPE_10, TYPE_2, TYPE_7B, TYPE_NONE_B, TYPE_7C, TYPE_8, TYPE_21};
	}

	public static ScriptValueType[] copyOfValues() {
		return valuesArray();
	}

	public static ScriptValueType[] allValues() {
		return valuesArray();
	}

	ScriptValueType(int dummy) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lw.<init>(" + ')');
		}
	}

	static final void pushTypedValue(ScriptState state, int dummy) {
		try {
			// Four operands are consumed. From the lowest slot up, they are the requested
			// secondary char, the requested primary char, the table id and the record id.
			state.size -= 114498188;
			int requestedSecondary = state.indices[state.size * 1560878347];
			int requestedPrimary = state.indices[state.size * 1560878347 + 1];
			int tableId = state.indices[state.size * 1560878347 + 2];
			int recordId = state.indices[state.size * 1560878347 + 3];
			IndexedValueTable table = CacheFile.sharedCache.getTableWithFile(tableId, 477504613);
			// If the requested chars differ from the table's, this throws with the table and
			// record ids. A matching pair with primary 115 pushes onto the object stack; any other
			// matching pair pushes an int onto the integer stack.
			if (requestedSecondary == table.secondaryChar && table.primaryChar == requestedPrimary) {
				// 115 is 's': the record holds a string
				if (115 == requestedPrimary) {
					state.values[(state.cursor += 156841511) * 217504151 - 1] = table.getString(recordId, (short) 270);
				} else {
					state.indices[(state.size -= 1045117277) * 1560878347 - 1] = table.getInt(recordId, (byte) 16);
				}

			} else {
				throw new RuntimeException(tableId + " " + recordId);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lw.wj(" + ')');
		}
	}

	static final void pushAnimationTime(ScriptState state, int dummy) {
		try {
			// Pushes LoginManager.optionA multiplied by a constant.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -92024549 * LoginManager.optionA;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lw.alc(" + ')');
		}
	}

	static final void pushDeviceReady(ScriptState state, byte dummy) {
		try {
			// Pushes 1 when the flag setting allows it, else 0.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.flagSetting.isFlagAllowed(-530914268)
					? 1
					: 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lw.asn(" + ')');
		}
	}

	static final void pushSystemTime(ScriptState state, byte dummy) {
		try {
			// Pushes PlayerSyncHandler.sequence after multiplying it by a constant.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -24660347 * PlayerSyncHandler.sequence;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lw.asg(" + ')');
		}
	}

}
