package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The reset that the map loader's blocking build steps call between two loading-screen redraws
 * (FrameTimer.reset): before the load stages have made the frame pacer it does nothing; after,
 * it resets the pacer in TimeSource.provider, so the interval that the blocking step took is not
 * sampled (the next wait does not move the measured time on by it). The pacer's own reset rules
 * are SystemFrameTimerTest's.
 */
class FrameTimerResetTest {

	static final long NOW = SystemFrameTimerTest.NOW;

	@Test
	void beforeThePacerExistsAResetDoesNothing() {
		// provider is static, so it is saved and put back in finally, whatever the test does.
		PacedTimerBase saved = TimeSource.provider;
		try {
			// Null is the state before the load stages have made the pacer.
			TimeSource.provider = null;
			FrameTimer.reset(0);
			assertEquals(null, TimeSource.provider);
		} finally {
			TimeSource.provider = saved;
		}
	}

	@Test
	void theBlockingStepsIntervalIsNotSampledAfterAReset() {
		PacedTimerBase saved = TimeSource.provider;
		try {
			SystemFrameTimer pacer = SystemFrameTimerTest.at(NOW, NOW);
			// the last sample was taken 3 s ago, before the blocking step: within the 5 s window
			SystemFrameTimerTest.lastSampleAt(pacer, System.nanoTime() - 3_000_000_000L);
			TimeSource.provider = pacer;
			FrameTimer.reset(0);
			// After the reset nothing is left to wait, and the measured time has not moved on by
			// the three seconds.
			assertEquals(0L, pacer.getWaitTime());
			assertEquals(NOW, SystemFrameTimerTest.measured(pacer));
		} finally {
			TimeSource.provider = saved;
		}
	}
}
