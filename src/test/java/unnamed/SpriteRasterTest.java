package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The truecolour sprite that the toolkits draw from (SpriteDecoder2 builds it): its quarter turn
 * and mirrors carry the padding frame with the pixels, growing into the padding keeps the padded
 * image, and the outline marks the four neighbours of opaque pixels, never the diagonals.
 */
class SpriteRasterTest {

	/**
	 * Opaque alpha, OR'd onto small ids to make distinct opaque pixels.
	 */
	static final int O = 0xff000000;

	static SpriteRaster sprite(int width, int height, int... pixels) {
		return new SpriteRaster(width, height, pixels);
	}

	@Test
	void aQuarterTurnIsClockwiseAndTurnsThePaddingWithIt() {
		// 2 wide, 3 high: a b / c d / e f
		SpriteRaster raster = sprite(2, 3, O | 1, O | 2, O | 3, O | 4, O | 5, O | 6);
		raster.padLeft = 1;
		raster.padTop = 2;
		raster.padRight = 3;
		raster.padBottom = 4;
		// The image with its padding (6 × 9 here), kept to check the turn against.
		int[] before = raster.exportState(true);
		raster.flip();
		assertEquals(3, raster.width);
		assertEquals(2, raster.height);
		// e c a / f d b
		assertArrayEquals(new int[] { O | 5, O | 3, O | 1, O | 6, O | 4, O | 2 }, raster.pixels);
		int[] turned = raster.exportState(true);
		int oldWidth = 1 + 2 + 3, oldHeight = 2 + 3 + 4;
		for (int y = 0; y < oldHeight; y++) {
			for (int x = 0; x < oldWidth; x++) {
				// clockwise: (x, y) goes to (oldHeight - 1 - y, x) in the turned frame
				assertEquals(before[x + y * oldWidth], turned[oldHeight - 1 - y + x * oldHeight], x + "," + y);
			}
		}
	}

	@Test
	void mirrorsSwapRowsOrColumnsAndTheirPadding() {
		SpriteRaster raster = sprite(3, 2, O | 1, O | 2, O | 3, O | 4, O | 5, O | 6);
		raster.padLeft = 1;
		raster.padTop = 2;
		// A horizontal mirror: padLeft 1 moves to padRight, and the old padRight 0 moves to
		// padLeft.
		raster.rewind();
		assertArrayEquals(new int[] { O | 3, O | 2, O | 1, O | 6, O | 5, O | 4 }, raster.pixels);
		assertEquals(0, raster.padLeft);
		assertEquals(1, raster.padRight);
		// A vertical mirror: the rows swap and padTop 2 moves to padBottom.
		raster.resetCursor();
		assertArrayEquals(new int[] { O | 6, O | 5, O | 4, O | 3, O | 2, O | 1 }, raster.pixels);
		assertEquals(0, raster.padTop);
		assertEquals(2, raster.padBottom);
	}

	@Test
	void growingIntoThePaddingKeepsThePaddedImage() {
		// The second pixel has alpha 0x80, which makes the sprite translucent.
		SpriteRaster raster = sprite(2, 2, O | 1, 0x80000002, O | 3, O | 4);
		raster.padLeft = 3;
		raster.padRight = 1;
		raster.padTop = 1;
		raster.padBottom = 2;
		int[] before = raster.exportState(true);
		// Grows by up to 2 on each side, but no further than the padding: left 3 → 1, right 1 → 0,
		// top 1 → 0, bottom 2 → 0, giving 5 × 5.
		raster.setAlpha(2);
		assertEquals(2 + 2 + 1, raster.width);
		assertEquals(2 + 1 + 2, raster.height);
		assertEquals(1, raster.padLeft);
		assertEquals(0, raster.padRight);
		assertTrue(raster.translucent);
		// The padded image is unchanged, only moved from padding into pixels.
		assertArrayEquals(before, raster.exportState(true));
	}

	@Test
	void theOutlineTakesTheFourNeighboursOfOpaquePixelsOnly() {
		// A lone opaque pixel in the centre of a 3 × 3 of zeros.
		SpriteRaster raster = sprite(3, 3, 0, 0, 0, 0, O | 7, 0, 0, 0, 0);
		assertTrue(raster.translucent);
		// Marks the four neighbours with O | 9. The corners stay 0, so the sprite stays
		// translucent.
		raster.setBias(O | 9);
		assertTrue(raster.translucent);
		assertArrayEquals(new int[] { 0, O | 9, 0, O | 9, O | 7, O | 9, 0, O | 9, 0 }, raster.pixels);
	}
}
