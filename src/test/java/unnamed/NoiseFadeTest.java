package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * The fade ToneShaper's gradient noise blends two cells with (FadeCurve.table) is the texture
 * noise's, SampleCoderBase.SMOOTH_TABLE: the same 12-bit quintic in the same fixed-point steps, so
 * both noises ease alike at every fraction.
 */
class NoiseFadeTest {

	@Test
	void toneNoiseFadesAsTheTextureNoise() {
		assertArrayEquals(SampleCoderBase.SMOOTH_TABLE, FadeCurve.table);
	}
}
