package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * The trigger list of a script listener (ArgParser.popIntArray: the set-listener ops such as
 * MapRequestService.applyStringArg and SampleRates.opSetFrameText call it with the listener's
 * argument signature, then cut the signature's last char before popping the arguments): a
 * signature ending in 'Y' has a count on top of the int stack and that many ints beneath it, which
 * come back in push order; a count of 0 or less pops only the count and gives no list; any other
 * signature pops nothing.
 */
class ScriptIntArrayArgTest {

	static int depth(ScriptState state) {
		// The stack size is kept through its multiplier, as ScriptStackOpsTest reads it.
		return state.size * 1560878347;
	}

	@Test
	void aSignatureEndingInYTakesTheCountThenThatManyInts() {
		// 99 lies beneath the list and must stay
		ScriptState state = ScriptStackOpsTest.ints(99, 10, 20, 30, 3);
		// The count 3 comes off first, then 30, 20 and 10, yet the list comes back as 10, 20, 30.
		assertArrayEquals(new int[] { 10, 20, 30 }, ArgParser.popIntArray("iY", state, 0));
		assertEquals(1, depth(state));
		assertEquals(99, state.indices[0]);
	}

	@Test
	void aCountOfZeroOrLessPopsOnlyTheCount() {
		ScriptState state = ScriptStackOpsTest.ints(5, 0);
		assertNull(ArgParser.popIntArray("Y", state, 0));
		assertEquals(1, depth(state));
		state = ScriptStackOpsTest.ints(5, -2);
		// "sY" also ends in 'Y', and only the count -2 is popped.
		assertNull(ArgParser.popIntArray("sY", state, 0));
		assertEquals(1, depth(state));
	}

	@Test
	void anyOtherSignaturePopsNothing() {
		// 'Y' must be the last char and upper case, so "Yi" and "y" pop nothing.
		for (String signature : new String[] { "", "i", "Yi", "y" }) {
			ScriptState state = ScriptStackOpsTest.ints(1, 2);
			assertNull(ArgParser.popIntArray(signature, state, 0), signature);
			assertEquals(2, depth(state), signature);
		}
	}
}
