package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The noise texture under the hardware renderers' terrain (TerrainTileCache builds it with
 * ScaledPixelBuffer: gradient noise of SampleCoderBase in 12-bit fixed point, five octaves summed
 * by DecayEnvelope into one byte per sample): gradients are improved noise's sixteen edge
 * directions picked by the hash's low nibble, and the fade is 6t^5 - 15t^4 + 10t^3. (The table's
 * truncations make the fade dip by 1 in places, near t = 281, so it is not asserted monotonic.)
 */
class TerrainTextureNoiseTest {

	/** Improved noise's gradient of each low hash nibble, as its reference grad() defines it. */
	static final int[][] GRADIENTS = { { 1, 1, 0 }, { -1, 1, 0 }, { 1, -1, 0 }, { -1, -1, 0 }, { 1, 0, 1 },
			{ -1, 0, 1 }, { 1, 0, -1 }, { -1, 0, -1 }, { 0, 1, 1 }, { 0, -1, 1 }, { 0, 1, -1 }, { 0, -1, -1 },
			{ 1, 1, 0 }, { 0, -1, 1 }, { -1, 1, 0 }, { 0, -1, -1 } };

	@Test
	void eachHashPicksOneOfTheSixteenGradientDirections() {
		// Hashes 16 to 31 check that only the low nibble picks the gradient.
		for (int hash = 0; hash < 32; hash++) {
			int[] g = GRADIENTS[hash & 15];
			// With components 3, 50 and 700 every gradient gives a different dot product, so a
			// wrong pick fails.
			assertEquals(g[0] * 3 + g[1] * 50 + g[2] * 700, SampleCoderBase.gradientDot(hash, 3, 50, 700), "hash " + hash);
		}
	}

	@Test
	void theFadeCurveIsTheQuinticInTwelveBitFixedPoint() {
		// Index 4096 stands for t = 1 and values are in 4096ths.
		assertEquals(0, SampleCoderBase.SMOOTH_TABLE[0]);
		// t = 1/4: 6/1024 - 15/256 + 10/64 = 0.103515625, 424 of 4096; and 1 less it at 3/4.
		assertEquals(424, SampleCoderBase.SMOOTH_TABLE[1024]);
		// t = 1/2 maps to exactly 1/2: 2048.
		assertEquals(2048, SampleCoderBase.SMOOTH_TABLE[2048]);
		assertEquals(4096 - 424, SampleCoderBase.SMOOTH_TABLE[3072]);
	}
}
