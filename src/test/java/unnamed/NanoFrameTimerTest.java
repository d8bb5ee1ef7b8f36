package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The loop's pacer: a target that lags the measured time is stepped on by whole intervals, at most
 * 10 a call, and a backlog past that is dropped (the target jumps to now); a target still ahead
 * takes one step, and the measured time catches up with it. Fields are set and read through their
 * multipliers.
 */
class NanoFrameTimerTest {

	static final long MS20 = 20_000_000L;

	static NanoFrameTimer at(long target, long now) {
		NanoFrameTimer timer = new NanoFrameTimer();
		// Written encoded through their multipliers; the asserts decode with the inverse
		// multipliers.
		timer.startTime = target * -8955717912635617761L;
		timer.adjustedTime = now * -4499785002835993241L;
		return timer;
	}

	@Test
	void aLaggingTargetTakesUpToTenStepsThenDropsTheBacklog() {
		// The target trails by 3 intervals plus 1 ns, so it takes 4 steps: 1e9 - 60 ms - 1 + 80 ms
		// = 1e9 + 20 ms - 1.
		NanoFrameTimer timer = at(1_000_000_000L - 3 * MS20 - 1, 1_000_000_000L);
		assertEquals(4, timer.advance(MS20));
		assertEquals(1_000_000_000L + MS20 - 1, timer.startTime * -1817993048161800737L);
		// 35 intervals behind: 10 steps are counted and the rest is dropped, so the target lands
		// on now.
		timer = at(1_000_000_000L - 35 * MS20, 1_000_000_000L);
		assertEquals(10, timer.advance(MS20));
		assertEquals(1_000_000_000L, timer.startTime * -1817993048161800737L);
	}

	@Test
	void aTargetAheadTakesOneStepAndTheMeasuredTimeCatchesUp() {
		// 5 ms ahead: one step to 1.025e9, and the measured time is raised to the old target.
		NanoFrameTimer timer = at(1_005_000_000L, 1_000_000_000L);
		assertEquals(1, timer.advance(MS20));
		assertEquals(1_005_000_000L + MS20, timer.startTime * -1817993048161800737L);
		assertEquals(1_005_000_000L, timer.adjustedTime * 952396990998261335L);
	}
}
