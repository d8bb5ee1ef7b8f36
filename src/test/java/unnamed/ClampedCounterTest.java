package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The byte-sized preference counters (ClampedCounter: actorList, itemList, itemListAlt, partyList,
 * actorListAlt in SaveState), as the load path treats them: a new counter starts at 127, a value
 * read from the saved bytes is kept while it lies in 0..255, and the clamp pass that follows every
 * load (SaveState.applyDefaults, clampUpper) puts any other value back to 127, not to 0 or 255. A
 * value the client sets (Channel.finishAt, as SaveState.writeValue does) is always taken, since
 * the counter never reports itself done. SaveState itself can't be built yet (SystemInfo and 13 of
 * its setting classes are excluded), so the counters run here without an owner.
 */
class ClampedCounterTest {
	@Test
	void startsAt127AndKeepsEveryByteValueThroughTheClamp() {
		assertEquals(127, new ClampedCounter(null).getScaledValue(0));
		for (int value : new int[] { 0, 1, 200, 255 }) {
			ClampedCounter counter = new ClampedCounter(value, null);
			counter.clampUpper(0);
			assertEquals(value, counter.getScaledValue(0));
		}
	}

	@Test
	void valuesOutsideAByteGoBackTo127OnBothSides() {
		for (int value : new int[] { -1, 256, Integer.MIN_VALUE, 100000 }) {
			ClampedCounter counter = new ClampedCounter(value, null);
			counter.clampUpper(0);
			assertEquals(127, counter.getScaledValue(0), "value " + value);
		}
	}

	@Test
	void aValueTheClientSetsIsTakenAndThenClampedLikeALoadedOne() {
		ClampedCounter counter = new ClampedCounter(null);
		counter.finishAt(42, (short) 0);
		assertEquals(42, counter.getScaledValue(0));
		counter.finishAt(300, (short) 0);
		assertEquals(300, counter.getScaledValue(0));
		counter.clampUpper(0);
		assertEquals(127, counter.getScaledValue(0));
	}
}
