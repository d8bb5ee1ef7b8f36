package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A Vorbis stream below the mixer's rate (VorbisDecoder hands each channel to an AudioResampler
 * from the stream's rate to SampleConfig.sampleRate) is upsampled through the 14-tap filter, whose
 * centre tap then exceeds 65536.
 */
class AudioResamplerTest {

	@Test
	void aLoudSampleUpsampledStaysLoudInsteadOfWrapping() {
		short[] samples = new short[16];
		// A centre tap above 65536 lifts 20000 past 32767. The output must clamp there instead of
		// wrapping negative.
		samples[8] = 20000;
		// 22050 to 44100 doubles the rate.
		short[] out = new AudioResampler(22050, 44100).resample(samples, 0);
		// input i lands on output 2 * i + 6, the centre tap
		assertEquals(32767, out[22]);
	}
}
