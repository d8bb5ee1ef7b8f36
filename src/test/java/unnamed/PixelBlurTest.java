package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The software renderer's texture blocks (World.getSpritePixels builds a PixelBlur per texture):
 * the blur is a 3x3 box of each 8-bit channel that wraps around the block's edges, so the texture
 * still tiles; the scroll of animated textures moves the block by whole columns and rows, wrapping.
 */
class PixelBlurTest {

	/**
	 * A linear congruential sequence with its high bits folded down, so every 8-bit channel
	 * varies; the same seed always gives the same block.
	 */
	static int[] block(int size, int seed) {
		int[] pixels = new int[size * size];
		for (int i = 0; i < pixels.length; i++) {
			seed = seed * 1103515245 + 12345;
			pixels[i] = seed ^ (seed >>> 13);
		}
		return pixels;
	}

	@Test
	void theBlurIsTheWrappedThreeByThreeMeanOfEachChannel() {
		int size = 8;
		int[] source = block(size, 7);
		// The source is cloned, so the expected sums come from the untouched pixels whatever
		// PixelBlur does with its array.
		int[] blurred = new PixelBlur(0, 0, size, source.clone(), true).getPixels();
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				int expected = 0;
				for (int shift = 0; shift < 32; shift += 8) {
					int sum = 0;
					for (int dy = -1; dy <= 1; dy++) {
						for (int dx = -1; dx <= 1; dx++) {
							// Adding size before the modulo wraps the edges: x 0 with dx -1 reads
							// column 7 of the 8.
							sum += source[(x + dx + size) % size + (y + dy + size) % size * size] >>> shift & 255;
						}
					}
					// Truncating division; a sum is at most 9 * 255 = 2295, so each mean fits back
					// into 8 bits.
					expected |= sum / 9 << shift;
				}
				assertEquals(Integer.toHexString(expected), Integer.toHexString(blurred[x + y * size]), "pixel " + x + "," + y);
			}
		}
	}

	@Test
	void aScrollMovesTheBlockByColumnsAndRowsAndWraps() {
		int size = 4;
		int[] source = block(size, 3);
		PixelBlur texture = new PixelBlur(0, 0, size, source.clone(), false);
		int[][] moves = { { 1, 0 }, { 0, -1 }, { -3, 2 }, { 5, 7 } };
		int offsetX = 0, offsetY = 0;
		for (int[] move : moves) {
			texture.shiftPixels(move[0], move[1]);
			offsetX += move[0];
			offsetY += move[1];
			int[] pixels = texture.getPixels();
			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					// floorMod, because the offsets go negative. The running offsets are (1,0),
					// (1,-1), (-2,1) and (3,8), and a y offset of 8 on a block of 4 is back to row
					// 0.
					int from = Math.floorMod(x + offsetX, size) + Math.floorMod(y + offsetY, size) * size;
					assertEquals(source[from], pixels[x + y * size], "after " + offsetX + "," + offsetY + " pixel " + x + "," + y);
				}
			}
		}
	}
}
