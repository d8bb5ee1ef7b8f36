package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Copying a turned 8x8 map chunk into the scene (SceneRegion): a quarter turn takes tile (x, y) of
 * the chunk to (y, 7 - x). A loc's new origin x (LocOffsetX.rotate) is the least x of its turned
 * footprint, which is width by height, or height by width when the loc's own rotation is odd; a
 * sound's fine position (0..4095 in the chunk, 512 a tile) turns with its tile, its new y being
 * MapUtil.rotateTile. Only the low two bits of the rotation count.
 */
class ChunkRotationTest {

	/** Tile (x, y) after r quarter turns, as {x, y}. */
	static int[] turn(int x, int y, int r) {
		// Only the low two bits count: r = 5 turns like 1, and -1 & 3 = 3.
		for (int i = 0; i < (r & 3); i++) {
			int t = x;
			x = y;
			// One quarter turn: (x, y) goes to (y, 7 - x).
			y = 7 - t;
		}
		return new int[] { x, y };
	}

	@Test
	void aLargerLocTakesTheLeastXOfItsTurnedFootprint() {
		for (int locRotation = 0; locRotation < 4; locRotation++) {
			// An odd loc rotation swaps the 3 x 2 footprint to 2 x 3.
			int w = (locRotation & 1) == 1 ? 2 : 3;
			int h = (locRotation & 1) == 1 ? 3 : 2;
			for (int r = 0; r < 8; r++) {
				int least = 8;
				for (int i = 0; i < w; i++) {
					for (int j = 0; j < h; j++) {
						// The footprint's origin is (2, 1), the same origin passed to rotate
						// below.
						least = Math.min(least, turn(2 + i, 1 + j, r)[0]);
					}
				}
				assertEquals(least, LocOffsetX.rotate(2, 1, r, 3, 2, locRotation, 0), "loc rotation " + locRotation + " r" + r);
			}
		}
	}

	@Test
	void aFinePositionStaysInItsTurnedTile() {
		// Negative turn counts are included to check the masking of the low two bits.
		for (int r = -4; r < 8; r++) {
			for (int x = 0; x < 8; x++) {
				for (int y = 0; y < 8; y++) {
					int fineY = MapUtil.rotateTile(x * 512 + 256, y * 512 + 256, r, 0);
					// With 512 units to a tile, >> 9 gives the tile the fine position falls in.
					assertEquals(turn(x, y, r)[1], fineY >> 9, x + "," + y + " r" + r);
				}
			}
		}
		assertEquals(4095, MapUtil.rotateTile(0, 0, 1, 0)); // a chunk's corner goes to the opposite edge
	}
}
