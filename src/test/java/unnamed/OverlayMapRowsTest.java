package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The OpenGL terrain's overlay byte map (TileMapRenderer, one byte a map cell, rows pixelWidth
 * long): a raster's clipped rows are added into a window of the map (addRowsUnrolled, the strides
 * being the skips after each row in the map and in the raster) and taken off again the same way
 * (subtractRows), both wrapping modulo 256, so removing what was added restores the map whatever
 * else overlaps it. The free-space test (hasZeroByte, as hasFreeSpace calls it with step 8 and a
 * stride of the row's rest plus 7 rows) samples every 8th row from the first, on every 8th column
 * from the first and on the last column.
 */
class OverlayMapRowsTest {

	static final int MAP_WIDTH = 12;

	@Test
	void aRasterAddsIntoItsWindowOnlyWrappingEachByte() {
		byte[] map = new byte[MAP_WIDTH * 4];
		// The raster adds 1 to this cell, which shows each byte wrapping on its own without
		// carrying into its neighbour.
		map[1 * MAP_WIDTH + 2] = (byte) 255;
		// a 5-wide raster of which columns 1..3 are left after clipping, on rows 1 and 2 at x 2
		byte[] raster = { 9, 1, 2, 3, 9, 9, 4, 5, 6, 9 };
		// Raster offset 1 skips the clipped column 0. After 3 bytes the raster skips 2, so row 2
		// starts at 1 + 3 + 2 = 6. The map skips MAP_WIDTH - 3 to stay in column 2.
		TileMapRenderer.addRowsUnrolled(map, raster, 1, MAP_WIDTH + 2, 3, 2, MAP_WIDTH - 3, 2);

		byte[] expected = new byte[map.length];
		expected[MAP_WIDTH + 2] = 0; // 255 + 1 wraps to 0
		expected[MAP_WIDTH + 3] = 2;
		expected[MAP_WIDTH + 4] = 3;
		expected[2 * MAP_WIDTH + 2] = 4;
		expected[2 * MAP_WIDTH + 3] = 5;
		expected[2 * MAP_WIDTH + 4] = 6;
		assertArrayEquals(expected, map);
	}

	@Test
	void subtractingTheSameRasterRestoresTheMapUnderAnOverlap() {
		byte[] raster = new byte[7 * 3];
		for (int i = 0; i < raster.length; i++) {
			// The values run past 255, so both adding and subtracting wrap.
			raster[i] = (byte) (40 * i + 17);
		}
		byte[] map = new byte[MAP_WIDTH * 5];
		TileMapRenderer.addRowsUnrolled(map, raster, 0, 1, 7, 3, MAP_WIDTH - 7, 0);
		byte[] before = map.clone();
		// a second raster overlapping the first, then the second taken off again
		TileMapRenderer.addRowsUnrolled(map, raster, 0, MAP_WIDTH + 3, 7, 3, MAP_WIDTH - 7, 0);
		TileMapRenderer.subtractRows(map, raster, 0, MAP_WIDTH + 3, 7, 3, MAP_WIDTH - 7, 0);
		assertArrayEquals(before, map);
		TileMapRenderer.subtractRows(map, raster, 0, 1, 7, 3, MAP_WIDTH - 7, 0);
		assertArrayEquals(new byte[map.length], map);
	}

	/** Whether a footprint 20 wide and 20 high at the map's origin finds the one free cell (x, y). */
	static boolean findsFreeCell(int x, int y) {
		int width = 24;
		byte[] map = new byte[width * 24];
		Arrays.fill(map, (byte) 1);
		map[y * width + x] = 0;
		// The stride is 4 for the rest of the row plus 7 whole rows of 24, or 172, so the next row
		// sampled is 8 rows down.
		return TileMapRenderer.hasZeroByte(map, 0, 20, 20, width - 20 + 7 * width, 8);
	}

	@Test
	void freeSpaceIsSampledOnEveryEighthRowAndColumnAndTheLastColumn() {
		assertTrue(findsFreeCell(0, 0));
		assertTrue(findsFreeCell(8, 8));
		assertTrue(findsFreeCell(16, 16));
		// Column 19 is the footprint's last column, so it is sampled although it is not a multiple
		// of 8.
		assertTrue(findsFreeCell(19, 8));
		assertFalse(findsFreeCell(3, 0));
		assertFalse(findsFreeCell(8, 3));
		assertFalse(findsFreeCell(18, 16));
		// the last row (19) is not one of the sampled rows, nor is anything outside the footprint
		assertFalse(findsFreeCell(0, 19));
		assertFalse(findsFreeCell(20, 0));
	}
}
