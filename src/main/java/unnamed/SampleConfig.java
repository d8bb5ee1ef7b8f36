package unnamed;

/**
 * The output sample rate that decoded stream sound is resampled to before it is queued (see
 * VorbisDecoder and AudioSink). 44100 Hz is a choice: it is the rate of the sound engine's first
 * mixer (SoundSystem), so a stream at that rate reaches the mixer unconverted.
 */
public class SampleConfig {

	/**
	 * Not final, so other code can set another rate.
	 */
	static int sampleRate = 44100;
}
