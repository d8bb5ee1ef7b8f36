package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * SceneUtil's ordering rules: isSameSide, which QueueEntry.insertOrMerge and ActionController use
 * to place a menu/queue entry after the first entry it pairs with (codes from 1000 up, and the
 * special codes of ObjectCache3.isSpecialCode below 1000), and the parallel-array quicksorts
 * (ascending keys, each value kept with its key, inclusive low..high range).
 */
class SceneUtilOrderTest {

	@Test
	void sameSideFollowsThe1000Threshold() {
		// the class doc's own examples: (5, 1200) true, (1200, 5) false; both high: true
		assertTrue(SceneUtil.isSameSide(5, 1200, 0));
		assertFalse(SceneUtil.isSameSide(1200, 5, 0));
		assertTrue(SceneUtil.isSameSide(1000, 1000, 0));
		// the threshold itself is the high side: 999 is low, 1000 high
		assertFalse(SceneUtil.isSameSide(1000, 999, 0));
	}

	@Test
	void belowThresholdAFlaggedSecondOnlyLosesToAPlainFirst() {
		// 59 and 2 are special codes, 3 and 4 are not
		assertTrue(SceneUtil.isSameSide(3, 4, 0));
		// 3 is plain and 59 is flagged, so a flagged second loses to a plain first.
		assertFalse(SceneUtil.isSameSide(3, 59, 0));
		assertTrue(SceneUtil.isSameSide(2, 4, 0));
		// a flagged first wins even when second is flagged too
		assertTrue(SceneUtil.isSameSide(59, 2, 0));
	}

	@Test
	void sortsLongKeysAcrossTheWholeRangeCarryingTheirObjects() {
		// Long.MIN_VALUE and Long.MAX_VALUE catch a comparison done by subtraction, which would
		// wrap: MAX_VALUE - MIN_VALUE is -1.
		long[] keys = {5, Long.MAX_VALUE, -3, Long.MIN_VALUE, 5, 0};
		Object[] values = {"five", "max", "minus3", "min", "five", "zero"};
		SceneUtil.sortLongsWithObjects(keys, values);
		assertArrayEquals(new long[] {Long.MIN_VALUE, -3, 0, 5, 5, Long.MAX_VALUE}, keys);
		// Duplicate keys carry equal values, so the order between the two 5s is not checked.
		assertArrayEquals(new Object[] {"min", "minus3", "zero", "five", "five", "max"}, values);
	}

	@Test
	void intSortTouchesOnlyTheInclusiveRange() {
		int[] keys = {9, 4, Integer.MAX_VALUE, -1, 4, Integer.MIN_VALUE, 0};
		int[] values = {90, 40, 1, -10, 40, 2, 0};
		// Only indices 1 to 5, both ends included, are sorted. The 9 at index 0 and the 0 at index
		// 6 stay.
		SceneUtil.quickSortIntsByInts(keys, values, 1, 5);
		assertArrayEquals(new int[] {9, Integer.MIN_VALUE, -1, 4, 4, Integer.MAX_VALUE, 0}, keys);
		assertArrayEquals(new int[] {90, 2, -10, 40, 40, 1, 0}, values);
	}

	@Test
	void intSortWithMaxValuePivotKeepsEveryKey() {
		// the middle (pivot) is Integer.MAX_VALUE: pivot + 1 must not wrap and send nothing left
		int[] keys = {Integer.MAX_VALUE, 3, Integer.MAX_VALUE, 1, Integer.MAX_VALUE};
		int[] values = {7, 3, 7, 1, 7};
		SceneUtil.quickSortIntsByInts(keys, values, 0, 4);
		assertArrayEquals(new int[] {1, 3, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE}, keys);
		assertArrayEquals(new int[] {1, 3, 7, 7, 7}, values);
	}

	@Test
	void stringSortPutsNullKeysLastAndMovesEachShortWithItsKey() {
		// The duplicate "apple" keys and the two nulls carry equal shorts, so the test holds
		// whatever order the sort leaves them in.
		String[] keys = {"pear", null, "apple", "Zed", null, "apple"};
		short[] values = {1, -1, 2, 3, -1, 2};
		SceneUtil.sortShortsByStrings(keys, values);
		// String.compareTo: upper case sorts before lower case
		assertArrayEquals(new String[] {"Zed", "apple", "apple", "pear", null, null}, keys);
		assertArrayEquals(new short[] {3, 2, 2, 1, -1, -1}, values);
	}
}
