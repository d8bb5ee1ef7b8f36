package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The edges that ConfigEntry2.renderIconB draws around a 36x32 item icon read back from the
 * renderer (0 is an empty pixel): the outline (buildOutline) gives every empty pixel with a set
 * neighbour to its left, right, above or below the ring colour, into a new array, so the ring is
 * one pixel wide and never wraps from one row's end into the next row; the drop shadow
 * (applyEdgeMaskB) gives, in place, every empty pixel whose upper-left neighbour was set before
 * the pass the shadow colour, so it does not spread, and leaves row 0 and column 0 alone.
 */
class ItemIconEdgeTest {

	/**
	 * A ring colour distinct from the set pixels' colour.
	 */
	static final int RING = 0xff000002;

	/**
	 * x, y pairs set to one opaque colour on a row-major 36 x 32 icon.
	 */
	static int[] icon(int... xy) {
		int[] pixels = new int[36 * 32];
		for (int i = 0; i < xy.length; i += 2) {
			pixels[xy[i + 1] * 36 + xy[i]] = 0xff123456;
		}
		return pixels;
	}

	static int at(int[] pixels, int x, int y) {
		return pixels[y * 36 + x];
	}

	@Test
	void theOutlineTakesTheFourSidesButNotTheCornersIntoANewArray() {
		int[] pixels = icon(5, 5);
		int[] out = new ConfigEntry2().buildOutline(pixels, RING, 0);
		assertEquals(RING, at(out, 4, 5));
		assertEquals(RING, at(out, 6, 5));
		assertEquals(RING, at(out, 5, 4));
		assertEquals(RING, at(out, 5, 6));
		// The diagonal neighbour stays empty, since only the four sides count.
		assertEquals(0, at(out, 4, 4));
		assertEquals(0, at(out, 3, 5), "one pixel wide");
		assertEquals(0xff123456, at(out, 5, 5));
		assertEquals(0, at(pixels, 4, 5), "the source is left as it was");
	}

	@Test
	void theOutlineDoesNotWrapAcrossRowEnds() {
		// One pixel at the end of row 3 and one at the start of row 10: a flat index of ±1 would
		// wrap them onto (0, 4) and (35, 9).
		int[] out = new ConfigEntry2().buildOutline(icon(35, 3, 0, 10), RING, 0);
		assertEquals(0, at(out, 0, 4));
		assertEquals(0, at(out, 35, 9));
		assertEquals(RING, at(out, 34, 3));
		assertEquals(RING, at(out, 35, 4));
		assertEquals(RING, at(out, 0, 11), "below the left-edge pixel");
	}

	@Test
	void theShadowFallsOnePixelDownRightAndDoesNotSpread() {
		int[] pixels = icon(5, 5);
		new ConfigEntry2().applyEdgeMaskB(pixels, 7, 0);
		// Only (6, 6) is shaded; (7, 7) stays empty because its upper-left neighbour was set by
		// this same pass.
		assertEquals(7, at(pixels, 6, 6));
		assertEquals(0, at(pixels, 7, 7));
		assertEquals(0, at(pixels, 6, 5));
		assertEquals(0, at(pixels, 5, 6));
	}

	@Test
	void theShadowLeavesColumnZeroAndDoesNotWrap() {
		int[] pixels = icon(35, 1);
		new ConfigEntry2().applyEdgeMaskB(pixels, 7, 0);
		// Column 0 never takes the shadow, so the row-end pixel above cannot wrap into it.
		assertEquals(0, at(pixels, 0, 2));
	}
}
