package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The noise volume that the hardware renderers' terrain uploads as a 3D texture
 * (TerrainTileCache: VolumeRenderer.renderVolume(128, 128, 16, 8, new PerlinNoise(419684), 4, 4,
 * 16, 0.5F, 0.6F)): the gradient noise's table is a permutation mirrored into its upper half, the
 * same seed gives the same volume, octaves sum around the centre byte 127, and the volume tiles:
 * across each edge it moves no more than between neighbours inside.
 */
class NoiseVolumeTest {

	/**
	 * The volume is stored x first, then y, then z. The & 0xff reads each byte as 0..255.
	 */
	static int at(byte[] volume, int width, int height, int x, int y, int z) {
		return volume[x + y * width + z * width * height] & 0xff;
	}

	@Test
	void theNoiseTableIsAMirroredPermutation() {
		PerlinNoise noise = new PerlinNoise(419684);
		boolean[] seen = new boolean[256];
		for (int i = 0; i < 256; i++) {
			// 256 values are marked across 256 slots. The second loop finds every value marked, so
			// none can repeat and the table is a permutation.
			seen[noise.perm[i]] = true;
			assertEquals(noise.perm[i], noise.perm[i + 256], "mirror at " + i);
		}
		for (int i = 0; i < 256; i++) {
			assertTrue(seen[i], "value " + i + " missing");
		}
	}

	@Test
	void theRenderersVolumeIsReproducibleAndCentredOnTheMiddleByte() {
		byte[] volume = VolumeRenderer.renderVolume(128, 128, 16, 8, new PerlinNoise(419684), 4, 4, 16, 0.5F, 0.6F);
		assertEquals(128 * 128 * 16, volume.length);
		// A new PerlinNoise with the same seed must give byte-for-byte the same volume.
		assertArrayEquals(volume, VolumeRenderer.renderVolume(128, 128, 16, 8, new PerlinNoise(419684), 4, 4, 16, 0.5F, 0.6F));
		long sum = 0;
		int min = 255;
		int max = 0;
		for (byte b : volume) {
			int v = b & 0xff;
			sum += v;
			min = Math.min(min, v);
			max = Math.max(max, v);
		}
		double mean = (double) sum / volume.length;
		// The mean must lie within 8 of 127. The range check rules out a near-flat volume, which
		// could also pass the mean check.
		assertTrue(Math.abs(mean - 127) < 8, "mean " + mean);
		assertTrue(max - min > 60, "range " + min + ".." + max);
	}

	@Test
	void aVolumeWhoseSizeTimesFrequencyIsAPowerOfTwoTilesInXAndY() {
		int w = 64;
		int h = 32;
		int d = 4;
		// Width 64 and height 32 are powers of two, as the tiling in x and y requires.
		byte[] volume = VolumeRenderer.renderVolume(w, h, d, 1, new PerlinNoise(7), 4, 2, 4, 0.5F, 0.6F);
		int insideX = 0;
		int seamX = 0;
		int insideY = 0;
		int seamY = 0;
		for (int z = 0; z < d; z++) {
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					int v = at(volume, w, h, x, y, z);
					// The modulo wraps the last column onto the first and the last row onto the
					// first row, so the step measured there is the seam.
					int right = Math.abs(at(volume, w, h, (x + 1) % w, y, z) - v);
					int down = Math.abs(at(volume, w, h, x, (y + 1) % h, z) - v);
					if (x == w - 1) {
						seamX = Math.max(seamX, right);
					} else {
						insideX = Math.max(insideX, right);
					}
					if (y == h - 1) {
						seamY = Math.max(seamY, down);
					} else {
						insideY = Math.max(insideY, down);
					}
				}
			}
		}
		// A flat volume would pass the seam checks trivially, so some step inside the volume must
		// be non-zero.
		assertTrue(insideX > 0 && insideY > 0);
		assertTrue(seamX <= insideX + 1, "x seam " + seamX + " against " + insideX);
		assertTrue(seamY <= insideY + 1, "y seam " + seamY + " against " + insideY);
	}
}
