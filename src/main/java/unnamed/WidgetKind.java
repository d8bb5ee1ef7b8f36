/*
 * Twenty-three fixed widget-kind constants, each storing a scaled code and a scaled flags group,
 * with predicates that test a number against spans of them and several script ops. Every predicate
 * compares its argument against the same product that getIndex, getId and getCode return. The
 * FIRST to FIFTEENTH names alias existing constants and create none. The script ops push to or pop
 * from the int and long stacks of a ScriptState.
 */
package unnamed;

public class WidgetKind implements Valued {
	public static final WidgetKind NONE = new WidgetKind(0, 0);
	public static final WidgetKind ID_1 = new WidgetKind(1, 0);
	public static final WidgetKind ID_2 = new WidgetKind(2, 0);
	public static final WidgetKind ID_3 = new WidgetKind(3, 0);
	public static final WidgetKind ID_9 = new WidgetKind(9, 2);
	public static final WidgetKind ID_4 = new WidgetKind(4, 1);
	public static final WidgetKind ID_5 = new WidgetKind(5, 1);
	public static final WidgetKind ID_6 = new WidgetKind(6, 1);
	public static final WidgetKind ID_7 = new WidgetKind(7, 1);
	public static final WidgetKind ID_8 = new WidgetKind(8, 1);
	static final WidgetKind ID_12 = new WidgetKind(12, 2);
	public static final WidgetKind ID_13 = new WidgetKind(13, 2);
	static final WidgetKind ID_14 = new WidgetKind(14, 2);
	static final WidgetKind ID_15 = new WidgetKind(15, 2);
	static final WidgetKind ID_16 = new WidgetKind(16, 2);
	static final WidgetKind ID_17 = new WidgetKind(17, 2);
	static final WidgetKind ID_18 = new WidgetKind(18, 2);
	static final WidgetKind ID_19 = new WidgetKind(19, 2);
	static final WidgetKind ID_20 = new WidgetKind(20, 2);
	static final WidgetKind ID_21 = new WidgetKind(21, 2);
	public static final WidgetKind ID_10 = new WidgetKind(10, 2);
	public static final WidgetKind ID_11 = new WidgetKind(11, 2);
	public static final WidgetKind ID_22 = new WidgetKind(22, 3);
	/** The first fifteen kinds in declaration order, as ClientUtils.getAllWidgetKinds lists them. */
	static final WidgetKind FIRST = NONE;
	static final WidgetKind SECOND = ID_1;
	static final WidgetKind THIRD = ID_2;
	static final WidgetKind FOURTH = ID_3;
	static final WidgetKind FIFTH = ID_9;
	static final WidgetKind SIXTH = ID_4;
	static final WidgetKind SEVENTH = ID_5;
	static final WidgetKind EIGHTH = ID_6;
	static final WidgetKind NINTH = ID_7;
	static final WidgetKind TENTH = ID_8;
	static final WidgetKind ELEVENTH = ID_12;
	static final WidgetKind TWELFTH = ID_13;
	static final WidgetKind THIRTEENTH = ID_14;
	static final WidgetKind FOURTEENTH = ID_15;
	static final WidgetKind FIFTEENTH = ID_16;
	public final int code;

	/**
	 * Every kind in code order, for ModelCache.findById.
	 */
	static WidgetKind[] getValues() {
		// Listed in ascending constructor argument, unlike declaration order, which places ID_9
		// fifth and ID_10 and ID_11 after ID_21. A new array is built on each call.
		return new WidgetKind[] { NONE, ID_1, ID_2, ID_3, ID_4, ID_5, ID_6, ID_7, ID_8, ID_9, ID_10, ID_11, ID_12, ID_13, ID_14, ID_15, ID_16, ID_17, ID_18, ID_19, ID_20, ID_21, ID_22 };
	}
	/**
	 * Holds the constructor's second argument times a constant. The declared kinds use groups 0 to
	 * 3, with ID_22 alone in group 3.
	 */
	public final int flags;
	/** The string the login blocks carry after the client's build values; nothing gives the start one. */
	static String cachedName = "";

	public static boolean isValidKind(int i) {
		// True for kinds from NONE through ID_3 inclusive, or for exactly ID_9, all compared as
		// getCode products.
		return i >= (-1615935183 * NONE.code) && i <= (ID_3.code * -1615935183)
					|| (ID_9.code * -1615935183) == i;
	}

	@Override
	public int getIndex(byte i) {
		try {
			return -1615935183 * code;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("sl.s(").append(')')
									.toString());
		}
	}

	@Override
	public int getId() {
		return -1615935183 * code;
	}

	WidgetKind(int kind, int kindFlags) {
		try {
			code = 231337937 * kind;
			flags = -721331291 * kindFlags;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("sl.<init>(").append(')')
									.toString());
		}
	}

	public static boolean isInRangeOne(int kind) {
		// isInRangeOne, isInRangeThree, isInRangeFour and isInRangeFive test the same inclusive
		// span from ID_12 to ID_17; isInRangeTwo spans ID_4 to ID_8.
		return (kind >= ID_12.code * -1615935183
					&& kind <= ID_17.code * -1615935183);
	}

	static boolean isInRangeTwo(int kind) {
		return (kind >= ID_4.code * -1615935183
					&& kind <= ID_8.code * -1615935183);
	}

	public static boolean isInRangeThree(int kind) {
		return (kind >= ID_12.code * -1615935183
					&& kind <= ID_17.code * -1615935183);
	}

	public static boolean isInRangeFour(int kind) {
		return (kind >= ID_12.code * -1615935183
					&& kind <= ID_17.code * -1615935183);
	}

	public static boolean isInRangeFive(int kind) {
		return (kind >= ID_12.code * -1615935183
					&& kind <= ID_17.code * -1615935183);
	}

	@Override
	public int getCode() {
		return -1615935183 * code;
	}

	static final void pushBitOr(ScriptState state, int i) {
		try {
			// Pops two ints, the value deeper and the bit index on top, and pushes value | (1 <<
			// bit); 5 with bit 1 gives 7. Java keeps only the low five bits of the shift count, so
			// bit 33 also sets bit 1, and bit 31 always gives a negative result.
			state.size -= -2090234554;
			int value = state.indices[state.size * 1560878347];
			int bit = state.indices[(1560878347 * state.size + 1)];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1]
						= value | 1 << bit;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("sl.aao(").append(')')
									.toString());
		}
	}

	static final void pushClientLoaded(ScriptState state, int i) {
		try {
			// Pushes 1 when client.loadedData is set and 0 when it is null.
			if (client.loadedData != null) {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1]
							= 1;
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1]
							= 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("sl.amw(").append(')')
									.toString());
		}
	}

	static final void jumpIfGreater(ScriptState state, short jump) {
		try {
			// Drops two entries from the long stack and reads them at the new head and the slot
			// above it. Only when the deeper one is strictly greater does seed advance by the
			// sortKeys entry at the index derived from seed; equal values leave it unchanged.
			state.head -= -1736347714;
			if (state.longValues[-2130852833 * state.head]
						> (state.longValues[-2130852833 * state.head + 1])) {
				state.seed += -283450495 * state.sortKeys[1311857793
							* state.seed];
			}
		} catch (RuntimeException jumpException) {
			throw ErrorWrapper.wrap(jumpException,
						new StringBuilder().append("sl.bu(").append(')')
									.toString());
		}
	}

	static final void pushActiveItemId(ScriptState state, int jump) {
		try {
			Decoder text2 = ObjectDefinition.getCurrentSession((byte) 2);
			// Pushes 0 when there is no current session and otherwise the session's flags product,
			// so a session whose product is 0 looks the same as no session.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1]
						= (null == text2 ? 0 : 1599394047 * text2.flags);
		} catch (RuntimeException jumpException) {
			throw ErrorWrapper.wrap(jumpException,
						new StringBuilder().append("sl.aqv(").append(')')
									.toString());
		}
	}
}
