package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The value noise behind the heights of map tiles that carry none (RingBufferStream sums three
 * octaves of EntityList.interpolate, which blends ComponentLoader.computeShade at the four cell
 * corners): the lattice hash (TriStateSlot.computeHash) is the well-known integer noise, n = x +
 * 57y, n ^= n << 13, bits 19 to 26 of (n(15731n^2 + 789221) + 1376312589) & 0x7fffffff, all in
 * wrapping int arithmetic.
 */
class TerrainNoiseTest {

	/**
	 * Bits 19 to 26 only, so the result is 0 to 255.
	 */
	static int hash(int x, int y) {
		return TriStateSlot.computeHash(x, y, 0);
	}

	@Test
	void theHashIsTheIntegerNoiseOfXPlus57Y() {
		// (0, 0): n = 0, so 1376312589 >> 19 = 2625, whose low byte is 65.
		assertEquals(65, hash(0, 0));
		// Neighbours on x differ by 1 in n and on y by 57, so these two pin both terms.
		assertEquals(207, hash(1, 0));
		assertEquals(93, hash(0, 1));
		assertEquals(202, hash(-1, -1));
		assertEquals(168, hash(100, 37));
		// The first octave's offset point, where the products wrap many times over.
		assertEquals(30, hash(45365, 91923));
	}
}
