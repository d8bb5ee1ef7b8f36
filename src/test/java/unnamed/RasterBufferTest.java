package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The software renderer's ground footprint of a model (RasterBuffer, which RenderTask.createHandle
 * fills face by face): a triangle marks the cells whose rows lie from its top vertex down to, not
 * including, its bottom one, each row from the left edge up to, not including, the right edge.
 * Which vertex comes first must not matter (six branches pick the top and middle vertex), rows
 * above and below the mask are cut off, and a reused mask is cleared.
 */
class RasterBufferTest {

	/**
	 * Every triangle below fits in 12 by 12; cell (x, y) is at y * W + x.
	 */
	static final int W = 12;
	static final int H = 12;

	static byte[] fill(int[] xs, int[] ys, int[] order) {
		RasterBuffer mask = new RasterBuffer(null, W, H);
		mask.setClipRect(0, 0, W, H);
		int a = order[0];
		int b = order[1];
		int c = order[2];
		// The three y values come first, then the three x values.
		mask.drawGouraudTriangle(ys[a], ys[b], ys[c], xs[a], xs[b], xs[c]);
		return mask.pixels.clone();
	}

	/**
	 * All six orders of the three vertices, so each branch that picks the top and middle vertex
	 * gets run.
	 */
	static final int[][] ORDERS = { { 0, 1, 2 }, { 0, 2, 1 }, { 1, 0, 2 }, { 1, 2, 0 }, { 2, 0, 1 }, { 2, 1, 0 } };

	static String show(byte[] mask) {
		StringBuilder text = new StringBuilder();
		for (int y = 0; y < H; y++) {
			for (int x = 0; x < W; x++) {
				// Compared as text so a failure shows the whole mask.
				text.append(mask[y * W + x] == 0 ? '.' : '#');
			}
			text.append('\n');
		}
		return text.toString();
	}

	static void assertSameInEveryOrder(int[] xs, int[] ys, byte[] expected) {
		for (int[] order : ORDERS) {
			byte[] mask = fill(xs, ys, order);
			assertEquals(show(expected), show(mask), "vertex order " + order[0] + order[1] + order[2]);
		}
	}

	@Test
	void aRightTriangleWithAFlatTopFillsItsStaircaseInAnyVertexOrder() {
		// (0,0), (8,0), (0,8): row y holds columns 0 .. 7 - y
		byte[] expected = new byte[W * H];
		for (int y = 0; y < 8; y++) {
			for (int x = 0; x < 8 - y; x++) {
				// Row 0 holds columns 0 .. 7 and row 7 column 0 only; row 8, the bottom vertex's
				// row, is left empty.
				expected[y * W + x] = 1;
			}
		}
		assertSameInEveryOrder(new int[] { 0, 8, 0 }, new int[] { 0, 0, 8 }, expected);
	}

	@Test
	void aTriangleWithItsMiddleVertexOnEitherSideIsTheSameInAnyOrder() {
		// apex (4,0), middle (10,4) on the right, bottom (2,8): the long edge runs 4 -> 2, the
		// short ones 4 -> 10 (1.5 a row) and 10 -> 2 (-2 a row)
		byte[] right = fill(new int[] { 4, 10, 2 }, new int[] { 0, 4, 8 }, ORDERS[0]);
		// Each span is [first, end). Row 3, say: the long edge is at 4 - 3/4 = 3.25, the short one
		// at 4 + 4.5 = 8.5, giving columns 3 .. 7 with the fractions dropped.
		int[][] spans = { { 4, 4 }, { 3, 5 }, { 3, 7 }, { 3, 8 }, { 3, 10 }, { 2, 8 }, { 2, 6 }, { 2, 4 } };
		for (int y = 0; y < 8; y++) {
			for (int x = 0; x < W; x++) {
				boolean in = x >= spans[y][0] && x < spans[y][1];
				assertEquals(in, right[y * W + x] != 0, "cell " + x + "," + y + "\n" + show(right));
			}
		}
		assertSameInEveryOrder(new int[] { 4, 10, 2 }, new int[] { 0, 4, 8 }, right);
		// mirrored: the middle vertex on the left of the long edge
		byte[] left = fill(new int[] { 8, 2, 10 }, new int[] { 0, 4, 8 }, ORDERS[0]);
		// Row 4 starts at the middle vertex's x = 2.
		assertEquals(1, left[4 * W + 2], show(left));
		assertSameInEveryOrder(new int[] { 8, 2, 10 }, new int[] { 0, 4, 8 }, left);
	}

	@Test
	void rowsAboveTheMaskAreCutOffWhicheverVertexIsTop() {
		// (0,-4), (8,-4), (0,4): only rows 0 .. 3 of the staircase remain, row y holding 4 - y
		byte[] expected = new byte[W * H];
		for (int y = 0; y < 4; y++) {
			for (int x = 0; x < 4 - y; x++) {
				expected[y * W + x] = 1;
			}
		}
		assertSameInEveryOrder(new int[] { 0, 8, 0 }, new int[] { -4, -4, 4 }, expected);
		// a top and a middle vertex above the mask: (2,-6), (10,-2), (2,6)
		byte[] clipped = fill(new int[] { 2, 10, 2 }, new int[] { -6, -2, 6 }, ORDERS[0]);
		assertSameInEveryOrder(new int[] { 2, 10, 2 }, new int[] { -6, -2, 6 }, clipped);
		// the edge from (10,-2) to (2,6) crosses row 0 at x = 8: row y holds columns 2 .. 7 - y
		for (int y = 0; y < H; y++) {
			for (int x = 0; x < W; x++) {
				// Rows stop before 6, the bottom vertex's row.
				assertEquals(y < 6 && x >= 2 && x < 8 - y, clipped[y * W + x] != 0, "cell " + x + "," + y + "\n" + show(clipped));
			}
		}
	}

	@Test
	void rowsBelowTheMaskAreCutOffWhicheverVertexIsBottom() {
		// the mask keeps the top rows of the same triangle drawn on a mask 24 rows tall: one
		// with its bottom vertex below the mask, one with its middle vertex below it too
		int[][][] triangles = { { { 0, 8, 0 }, { 4, 4, 16 } }, { { 2, 10, 2 }, { 6, 14, 20 } } };
		for (int[][] t : triangles) {
			RasterBuffer tall = new RasterBuffer(null, W, 24);
			tall.setClipRect(0, 0, W, 24);
			tall.drawGouraudTriangle(t[1][0], t[1][1], t[1][2], t[0][0], t[0][1], t[0][2]);
			assertSameInEveryOrder(t[0], t[1], java.util.Arrays.copyOf(tall.pixels, W * H));
		}
	}

	@Test
	void aReusedMaskIsClearedWhateverItsLength() {
		// Lengths just below, at and past a multiple of 8, and past two of them.
		for (int size : new int[] { 1, 7, 8, 9, 17 }) {
			RasterBuffer mask = new RasterBuffer(null, size, 1);
			// Every cell is set first so any cell the clear misses shows up.
			java.util.Arrays.fill(mask.pixels, (byte) 1);
			mask.clearPixels();
			assertArrayEquals(new byte[size], mask.pixels, "length " + size);
		}
	}
}
