package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The loop's fallback pacer (SystemFrameTimer on System.nanoTime, which ProviderFactory makes when
 * the performance counter is unusable) under PacedTimerBase's rules: advance steps a lagging target
 * on by whole intervals, at most 10 a call, dropping a larger backlog; a target still ahead takes
 * one step, the measured time catching up with it and the last sample's time moving by the same
 * gap. The wait first moves the measured time on by the interval since the last sample (one of 5
 * s or more either way is dropped), then is the target's lead in whole milliseconds, 0 when due.
 * A timing reset closes a forward gap only. Fields are set and read through their multipliers.
 */
class SystemFrameTimerTest {

	static final long MS20 = 20_000_000L;
	static final long NOW = 1_000_000_000_000L;

	static SystemFrameTimer at(long target, long measured) {
		SystemFrameTimer timer = new SystemFrameTimer();
		timer.startTime = target * 644030842896042633L;
		timer.adjustedTime = measured * 7260327177933458839L;
		return timer;
	}

	static long target(SystemFrameTimer timer) {
		return timer.startTime * 3063955207674514361L;
	}

	static long measured(SystemFrameTimer timer) {
		return timer.adjustedTime * 7814709266951750183L;
	}

	static void lastSampleAt(SystemFrameTimer timer, long nanos) {
		timer.lastNanoTime = nanos * -472362728380106741L;
	}

	@Test
	void aLaggingTargetTakesUpToTenStepsThenDropsTheBacklog() {
		// Three intervals and 1 ns behind: 4 steps give NOW - 60 ms - 1 + 80 ms = NOW + 20 ms - 1.
		SystemFrameTimer timer = at(NOW - 3 * MS20 - 1, NOW);
		assertEquals(4, timer.advance(MS20));
		assertEquals(NOW + MS20 - 1, target(timer));
		// 35 intervals behind: after 10 steps the rest is dropped and the target lands on the
		// measured time.
		timer = at(NOW - 35 * MS20, NOW);
		assertEquals(10, timer.advance(MS20));
		assertEquals(NOW, target(timer));
	}

	@Test
	void aTargetAheadTakesOneStepAndTheClocksCatchUpWithIt() {
		// 5 ms ahead: the target steps to NOW + 25 ms, the measured time moves to the old target,
		// and the last sample moves by the same 5 ms.
		SystemFrameTimer timer = at(NOW + 5_000_000L, NOW);
		lastSampleAt(timer, 7_000L);
		assertEquals(1, timer.advance(MS20));
		assertEquals(NOW + 5_000_000L + MS20, target(timer));
		assertEquals(NOW + 5_000_000L, measured(timer));
		assertEquals(7_000L + 5_000_000L, timer.lastNanoTime * 1013182511918863267L);
	}

	@Test
	void theWaitIsTheTargetsLeadInWholeMillisecondsAfterTheLastInterval() {
		// a last sample 10 s ahead of the clock gives an interval outside the window: dropped
		SystemFrameTimer timer = at(NOW + 2_500_000L, NOW);
		// A last sample 10 s ahead gives an interval of -10 s, outside the 5 s window; the 2.5 ms
		// lead rounds down to 2.
		lastSampleAt(timer, System.nanoTime() + 10_000_000_000L);
		assertEquals(2, timer.getWaitTime());
		assertEquals(NOW, measured(timer));
		// A target 1 ns behind is due: no wait.
		timer = at(NOW - 1, NOW);
		lastSampleAt(timer, System.nanoTime() + 10_000_000_000L);
		assertEquals(0, timer.getWaitTime());
		// a last sample 1 s ago moves the measured time on by that second (and the call's time)
		timer = at(NOW + 1_500_000_000L, NOW);
		lastSampleAt(timer, System.nanoTime() - 1_000_000_000L);
		long wait = timer.getWaitTime();
		// 1.5 s ahead less the 1 s moved on is 500 ms, less the call's own time; the lower bound
		// leaves room for a slow run.
		assertTrue(wait >= 250 && wait <= 500, "wait " + wait);
	}

	@Test
	void aTimingResetClosesOnlyAForwardGap() {
		SystemFrameTimer ahead = at(NOW + MS20, NOW);
		// A target ahead is closed up to, and the last sample is cleared.
		ahead.resetTiming(0);
		assertEquals(NOW + MS20, measured(ahead));
		assertEquals(0L, ahead.lastNanoTime);
		SystemFrameTimer behind = at(NOW - MS20, NOW);
		// A target behind leaves the measured time where it was.
		behind.resetTiming(0);
		assertEquals(NOW, measured(behind));
	}
}
