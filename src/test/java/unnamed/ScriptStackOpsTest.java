/*
 * Runs single interpreter ops directly on ScriptState stacks built by the helpers here, then reads
 * the stacks back to check operand order, wrapping, branch offsets and what each op pops. Each
 * helper writes a stack bottom first and stores its pointer already times a write constant, the
 * inverse of the read constant. So intStack and topString decode exactly what an op left.
 * withoutConstructor is also called from other test classes to get instances whose fields all hold
 * their defaults.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The client script interpreter's ops on a ScriptState's stacks, each stack pointer and the
 * program counter kept through its multiplier: ints (size, read * 1560878347), objects (cursor,
 * 217504151), longs (head, -2130852833) and the position (seed, 1311857793; a fresh state stands
 * at -1, the next op being 0). A binary op takes the deeper entry as its left operand; a branch
 * adds the current op's operand (sortKeys[seed]) to the position when its test holds. A hook's
 * arguments are taken by its signature ('s' a string, '\u00a7' a long, else an int), its id
 * beneath them. A packed coord (plane << 28 | x << 14 | z) moves by the x, plane and z deltas
 * pushed after it.
 */
class ScriptStackOpsTest {

	/**
	 * An instance of type made without running its constructor.
	 */
	static <T> T withoutConstructor(Class<T> type) {
		// Reaches sun.misc.Unsafe through its theUnsafe field by reflection, whose
		// allocateInstance makes the object without calling any constructor.
		try {
			Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
			field.setAccessible(true);
			Object unsafe = field.get(null);
			return type.cast(unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type));
		} catch (ReflectiveOperationException e) {
			// Any reflective failure fails the calling test, not just this lookup.
			throw new AssertionError(e);
		}
	}

	/** A state as its constructor makes it. */
	static ScriptState newState() {
		return new ScriptState();
	}

	/**
	 * ints(9, 7, 1) puts 9 at the bottom and 1 on top. The length is stored times -1045117277 so
	 * that size times 1560878347 reads back 3. There must be no more values than indices holds.
	 */
	static ScriptState ints(int... values) {
		ScriptState state = newState();
		System.arraycopy(values, 0, state.indices, 0, values.length);
		state.size = values.length * -1045117277;
		return state;
	}

	/**
	 * A copy of the live entries only, so the array compared is unaffected by later ops on the
	 * state.
	 */
	static int[] intStack(ScriptState state) {
		return Arrays.copyOf(state.indices, state.size * 1560878347);
	}

	static void strings(ScriptState state, String... values) {
		System.arraycopy(values, 0, state.values, 0, values.length);
		// Encoded so that cursor times 217504151 reads back the count, as topString does.
		state.cursor = values.length * 156841511;
	}

	static Object topString(ScriptState state) {
		// The top string is the slot just below the decoded cursor.
		return state.values[state.cursor * 217504151 - 1];
	}

	static void longs(ScriptState state, long... values) {
		System.arraycopy(values, 0, state.longValues, 0, values.length);
		// Calling this again overwrites from the bottom, which is how the long-branch test reuses
		// one state.
		state.head = values.length * 1279309791;
	}

	/** The position after one op whose operand is 5, standing at op 3. */
	static int positionAfter(ScriptState state, java.util.function.Consumer<ScriptState> op) {
		// Only slot 3 holds an operand, 5. The position is stored so that seed times 1311857793
		// reads 3, so a taken branch reads 8 and one not taken stays at 3.
		state.sortKeys = new int[] { 0, 0, 0, 5 };
		state.seed = 3 * -283450495;
		op.accept(state);
		return state.seed * 1311857793;
	}

	@Test
	void binaryIntOpsTakeTheDeeperEntryAsTheLeftOperand() {
		ScriptState state = ints(9, 7, 1);
		// The deeper 7 with bit 1 cleared gives 5. pushBitOr then sets bit 5 in the 9 beneath it,
		// giving 41.
		RingBufferStream.opBitClear(state, 0);
		assertArrayEquals(new int[] { 9, 5 }, intStack(state));
		WidgetKind.pushBitOr(state, 0);
		assertArrayEquals(new int[] { 9 | 1 << 5 }, intStack(state));
		ScriptState power = ints(2, 10);
		RingBufferStream.opPow(power, 0);
		assertArrayEquals(new int[] { 1024 }, intStack(power));
		ScriptState sum = ints(Integer.MAX_VALUE, 1);
		ObjectCache3.pushLocalSum(sum, 0);
		// MAX_VALUE plus 1 wraps to MIN_VALUE rather than being clamped or throwing.
		assertArrayEquals(new int[] { Integer.MIN_VALUE }, intStack(sum), "the sum wraps");
	}

	@Test
	void aZeroBaseRaisesToZeroWhateverTheExponent() {
		ScriptState state = ints(0, 0);
		// Unlike Math.pow, 0 to the power 0 gives 0, not 1.
		RingBufferStream.opPow(state, 0);
		assertArrayEquals(new int[] { 0 }, intStack(state));
	}

	@Test
	void unaryBitOpsReplaceTheTopEntry() {
		ScriptState state = ints(4, 5);
		ValueDescriptor.pushBitwiseNot(state, 0);
		// Only the top entry changes, and not 5 is -6.
		assertArrayEquals(new int[] { 4, -6 }, intStack(state));
		ScriptState nibble = ints(0x70000000, 0x80000000);
		MarkupHelper.shiftRightNibble(nibble, 0);
		// The shift is arithmetic by 28: 0x80000000 gives -8 and 0x70000000 gives 7.
		assertArrayEquals(new int[] { 0x70000000, -8 }, intStack(nibble), "the sign is kept");
		ScriptState positive = ints(0x70000000);
		MarkupHelper.shiftRightNibble(positive, 0);
		assertArrayEquals(new int[] { 7 }, intStack(positive));
		ScriptState packed = ints(2 << 28 | 3 << 14 | 5);
		ScriptUtils.unpackHigh14(packed, (byte) 0);
		assertArrayEquals(new int[] { 3 }, intStack(packed));
		ScriptState negative = ints(-1);
		// The middle 14 bits are masked, so -1 gives 16383 and not -1.
		ScriptUtils.unpackHigh14(negative, (byte) 0);
		assertArrayEquals(new int[] { 16383 }, intStack(negative));
	}

	@Test
	void leapYearsAreJulianBefore1582AndGregorianFromIt() {
		int[] years = { 2024, 2023, 2000, 1900, 1600, 1500, 4, -1, -4, -5 };
		// For negative years, -1 and -5 are leap and -4 is not.
		int[] leap = { 1, 0, 1, 0, 1, 1, 1, 1, 0, 1 };
		for (int i = 0; i < years.length; i++) {
			ScriptState state = ints(years[i]);
			NativeLoader.leapYearOp(state, (short) 0);
			assertArrayEquals(new int[] { leap[i] }, intStack(state), "year " + years[i]);
		}
	}

	@Test
	void stringOpsReadTheirOperandsInPushOrder() {
		ScriptState state = ints(1, 4);
		strings(state, "abcdef");
		// The start 1 and end 4 pop with the string, end excluded, leaving "bcd" and an empty int
		// stack.
		DefinitionTable.opSubstring(state, (byte) 0);
		assertEquals("bcd", topString(state));
		assertEquals(0, state.size * 1560878347);

		ScriptState search = ints(3);
		strings(search, "abcabc", "bc");
		// The search for "bc" in "abcabc" starts at 3 and finds 4; both strings are popped.
		ImageLoadingScreen.indexOfFromStack(search, 0);
		assertArrayEquals(new int[] { 4 }, intStack(search));
		assertEquals(0, search.cursor * 217504151);

		ScriptState chosen = ints(1);
		strings(chosen, "yes", "no");
		StackOps.selectStringByFlag(chosen, 0);
		assertEquals("yes", topString(chosen));
		ScriptState other = ints(2);
		strings(other, "yes", "no");
		StackOps.selectStringByFlag(other, 0);
		assertEquals("no", topString(other));
		// Flag 1 picks the deeper string and flag 2 the top one; both are popped and one is
		// pushed.
		assertEquals(1, other.cursor * 217504151);
	}

	@Test
	void charOpsAppendAndLowerTheLow16Bits() {
		ScriptState state = ints(0x10041);
		strings(state, "x");
		SingletonHolder.appendChar(state, (byte) 0);
		// 0x10041 keeps its low 16 bits, 0x41, so 'A' is appended.
		assertEquals("xA", topString(state));
		ScriptState lower = ints('Q');
		TextSlot.toLowerChar(lower, (short) 0);
		assertArrayEquals(new int[] { 'q' }, intStack(lower));
		ScriptState refused = ints(-1);
		strings(refused, "x");
		// -1 as a char makes the op throw.
		assertThrows(RuntimeException.class, () -> SingletonHolder.appendChar(refused, (byte) 0));
	}

	@Test
	void numbersBecomeText() {
		ScriptState state = ints(-42);
		ScriptUtil.intToString(state, (byte) 0);
		assertEquals("-42", topString(state));
		ScriptState base36 = newState();
		longs(base36, 36L + 35, -1L);
		VarTable.formatLongBase36(base36, 0);
		// The top long is popped first, and -1 formats as the empty string.
		assertEquals("", topString(base36), "-1 is no name");
		VarTable.formatLongBase36(base36, 0);
		// 71 is 1 * 36 + 35, and digit 35 is Z.
		assertEquals("1Z", topString(base36));
		assertEquals(0, base36.head * -2130852833);
	}

	@Test
	void branchesAddTheOperandOnlyWhenTheirTestHolds() {
		assertEquals(8, positionAfter(ints(0), s -> ScriptUtils.branchIfZero(s, 0)));
		assertEquals(3, positionAfter(ints(1), s -> ScriptUtils.branchIfZero(s, 0)));
		assertEquals(8, positionAfter(ints(1, 2), s -> Axis.branchIfNotEqual(s, 0)));
		assertEquals(3, positionAfter(ints(2, 2), s -> Axis.branchIfNotEqual(s, 0)));
		// Despite its name, updateStackPointer branches when the two ints are equal.
		assertEquals(8, positionAfter(ints(2, 2), s -> CacheEntryInfo.updateStackPointer(s, (byte) 0)));
		assertEquals(3, positionAfter(ints(1, 2), s -> CacheEntryInfo.updateStackPointer(s, (byte) 0)));
	}

	@Test
	void longBranchesCompareTheDeeperEntryWithTheTopOne() {
		ScriptState greater = newState();
		longs(greater, 1L << 40, 1L);
		assertEquals(8, positionAfter(greater, s -> WidgetKind.jumpIfGreater(s, (short) 0)));
		// Both longs are popped whether or not the branch is taken.
		assertEquals(0, greater.head * -2130852833);
		ScriptState equal = newState();
		longs(equal, 7L, 7L);
		assertEquals(3, positionAfter(equal, s -> WidgetKind.jumpIfGreater(s, (short) 0)));
		longs(equal, 7L, 7L);
		assertEquals(8, positionAfter(equal, s -> DefinitionDecoder3.popAndBranch(s, (byte) 0)));
		longs(equal, 7L, 1L << 40);
		assertEquals(3, positionAfter(equal, s -> WidgetType.jumpIfEqual(s, 0)));
	}

	@Test
	void localsAreNamedByTheOperand() {
		ScriptState state = ints();
		state.sizes = new int[] { 10, 11, 12 };
		state.sortKeys = new int[] { 2 };
		state.seed = 0;
		// Operand 2 selects the third int local, 12.
		ScriptUtil.copyIntLocal(state, (byte) 0);
		assertArrayEquals(new int[] { 12 }, intStack(state));
		state.spare = new Object[] { "a", "b" };
		state.sortKeys = new int[] { 1 };
		Token.opLoadArray(state, 0);
		assertEquals("b", topString(state));
		state.timestamps = new long[2];
		longs(state, 99L);
		StackOps.copyStackSlot(state, 0);
		// The operand 1 still in sortKeys names the slot, so 99 lands in timestamps[1].
		assertArrayEquals(new long[] { 0L, 99L }, state.timestamps);
		assertEquals(0, state.head * -2130852833);
	}

	@Test
	void hookArgumentsFollowTheSignatureUnderTheirId() {
		ScriptState state = ints(7, 1, 2);
		strings(state, "x");
		longs(state, 5L);
		Object[] args = Decoder.popArguments("isi\u00a7", state, 0);
		// The id 7 lies beneath the arguments. Strings and longs come from their own stacks in
		// signature order.
		assertArrayEquals(new Object[] { 7, 1, "x", 2, 5L }, args);
		assertEquals(0, state.size * 1560878347);
		assertEquals(0, state.cursor * 217504151);
		assertEquals(0, state.head * -2130852833);
		ScriptState none = ints(-1, 3);
		// An id of -1 gives no arguments, yet its ints are still popped.
		assertEquals(null, Decoder.popArguments("i", none, 0));
		assertEquals(0, none.size * 1560878347, "the arguments are taken all the same");
	}

	@Test
	void theClientPositionIsPushedDecodedXFirst() {
		// written as ScriptOps8.popClientPosition writes them
		client.objectTick = 3200 * 1101035767;
		// Both values are stored encoded with the multipliers the op decodes them with.
		client.defaultPriority = 3201 * -2060731525;
		ScriptState state = ints(7);
		NodeIterator.pushClientPositions(state, 0);
		assertArrayEquals(new int[] { 7, 3200, 3201 }, intStack(state));
	}

	@Test
	void aPackedCoordMovesByItsDeltas() {
		int coord = 1 << 28 | 3200 << 14 | 3300;
		ScriptState state = ints(coord, 5, 1, -7);
		ScriptOps.readPackedInt(state, 0);
		// Plane 1 + 1, x 3200 + 5 and z 3300 - 7 are repacked, and the four ints become one.
		assertArrayEquals(new int[] { 2 << 28 | 3205 << 14 | 3293 }, intStack(state));
	}

	@Test
	void aFeatureQueryTakesItsArgumentWithHooksOff() {
		client.hooksEnabled = false;
		ScriptState state = ints(4, 77);
		ZoneCache.execHasFeature(state, (byte) 0);
		// The 77 is popped and 0 is pushed, and the 4 beneath is untouched.
		assertArrayEquals(new int[] { 4, 0 }, intStack(state));
	}
}
