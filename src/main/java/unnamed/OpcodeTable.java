/*
 * Gathers named int constants, a constructor that always fails, and static script commands. The
 * commands read or write state.values and state.indices at slots derived from cursor and size,
 * hand the work to helpers elsewhere, and rethrow any RuntimeException through ErrorWrapper.wrap
 * with a short tag.
 */
package unnamed;

public class OpcodeTable {

	/*
	 * vars
	 */
	public static final int OP_FIFTEEN = 15;

	public static final int OP_NEG_THREE = -3;

	public static final int OP_NEG_TWO = -2;

	public static final int OP_SIX = 6;

	public static final int OP_NEG_FIVE = -5;

	public static final int OP_TWO = 2;

	public static final int OP_NEG_FOUR = -4;

	public static final int OP_THREE = 3;

	public static final int OP_SEVEN = 7;

	public static final int OP_NINE = 9;

	public static final int OP_FIFTY_TWO = 52;

	public static final int OP_TWENTY_ONE = 21;

	public static final int OP_TWENTY_THREE = 23;

	public static final int OP_TWENTY_NINE = 29;

	public static final int OP_ONE = 1;

	public static final int OP_FORTY_TWO = 42;

	public static final int OP_FORTY_FIVE = 45;

	public static final int OP_FORTY_EIGHT = 48;

	public static final int OP_FORTY_NINE = 49;

	public static final int OP_THIRTY_FIVE = 35;

	public static final int OP_FIFTY_THREE = 53;


	/*
	 * ctor
	 */

	OpcodeTable() throws Throwable {
		try {
			// Error is not a RuntimeException, so this catch never runs and every construction
			// attempt fails with the Error itself.
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "py.<init>(" + ')');
		}
	}

	static final void pushPlayerName(ScriptState state, int unused) {
		try {
			String text;
			// Falls back to an empty string when there is no active setting or it has no name.
			if(Cleanup.activeSetting != null && Cleanup.activeSetting.name != null) {
				text = Cleanup.activeSetting.getFullNameD(true, 1916682530);
			} else {
				text = "";
			}

			// The text, possibly empty, is stored in values at the slot reached after cursor is
			// moved.
			state.values[(state.cursor += 156841511) * 217504151 - 1] = text;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "py.adi(" + ')');
		}
	}

	static final void invokeStringBoolCommand(ScriptState state, int unused) {
		try {
			// As in Node2.invokeStringCommand, the int counts as true only when it equals 1, and
			// the result slot gets a value derived from SystemInfo.cacheVersion.
			LinkUtil.applyNameFilter((String) state.values[(state.cursor += -156841511) * 217504151], state.indices[(state.size -= -1045117277) * 1560878347] == 1, 1471158023);
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = SystemInfo.cacheVersion * -23014397;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "py.aec(" + ')');
		}
	}

	static final void runFrameScript(ComponentFrame frame, ScriptState state, int unused) {
		try {
			// The frame, the fixed value 10 and the state are handed on unchanged.
			CacheSlotE.markSlotEmpty(frame, 10, state, (byte) -1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "py.kg(" + ')');
		}
	}

	static final void runSomeCommand(ScriptState state, byte unused) {
		try {
			SlotTable.pushParams(ParamLoader.defaultTable((byte) 1), state, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "py.wo(" + ')');
		}
	}

	public static void sortLongsAndObjects(long[] keys, Object[] values, byte unused) {
		try {
			// The bounds are inclusive, 0 to keys.length - 1, so four keys give 0 to 3 and an
			// empty array gives 0 to -1; a null keys array throws NullPointerException here, which
			// the catch wraps.
			CacheDefinition.sortByKey(keys, values, 0, keys.length - 1, 1800984002);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "py.b(" + ')');
		}
	}
}
