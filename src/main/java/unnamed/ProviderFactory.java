package unnamed;

/**
 * Makes the frame pacer that TimeSource.provider holds: NanoFrameTimer on the performance
 * counter, or SystemFrameTimer on System.nanoTime where the counter is unusable (NanoFrameTimer's
 * constructor throws when the counter reads 0).
 */
public class ProviderFactory {

	/** The byte is an unused check value. */
	static PacedTimerBase createProvider(byte unused) {
		try {
			return new NanoFrameTimer();
		} catch (Throwable throwable) {
			return new SystemFrameTimer();
		}
	}
}
