package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Sizes rounded up to a power of two (Tier2.nextPowerOfTwo: the capacity of a definition's param
 * table from its opcode 249 count, a shadow sprite's size from its projected size): the least
 * power of two not below the value, so an exact power keeps its size.
 */
class PowerOfTwoSizeTest {

	@Test
	void roundsUpToTheLeastPowerOfTwoNotBelow() {
		// The cases stop at 1 << 30, the largest power of two an int holds; (1 << 29) + 1 rounds
		// up to it.
		int[][] cases = { { 1, 1 }, { 2, 2 }, { 3, 4 }, { 5, 8 }, { 8, 8 }, { 9, 16 }, { 40, 64 }, { 255, 256 },
				{ 257, 512 }, { 1 << 30, 1 << 30 }, { (1 << 29) + 1, 1 << 30 } };
		for (int[] c : cases) {
			assertEquals(c[1], Tier2.nextPowerOfTwo(c[0], 0), "size " + c[0]);
		}
	}
}
