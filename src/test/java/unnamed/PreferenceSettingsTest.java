package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

import org.junit.jupiter.api.Test;

/**
 * The saved preferences' settings as SaveState writes and reads them, one byte each: the value goes
 * out through the getter buildSnapshot calls (writeByteD), comes back through readUnsignedByte into
 * a new setting, and the clamp pass that ends every load (applyDefaults) puts a value outside the
 * setting's range back to its default. A value the client sets (Channel.finishAt) is taken unless
 * the setting reports itself done, and the next clamp pass checks it. The settings run here
 * without an owner.
 */
class PreferenceSettingsTest {
	/** Saves value as buildSnapshot does, loads it as loadFromBuffer does, clamps, reads it back. */
	static <T> int saveAndLoad(int value, IntFunction<T> make, java.util.function.Consumer<T> clamp,
			ToIntFunction<T> get) {
		// Four bytes of room; only the first is written and read.
		ByteBuffer2 out = new ByteBuffer2(4);
		// What is saved is whatever the getter returns, as buildSnapshot writes it.
		out.writeByteD(get.applyAsInt(make.apply(value)), (byte) 0);
		// readUnsignedByte gives 0 to 255, so a saved 255 loads as 255, not -1, and reaches the
		// clamp as out of range where that applies.
		T loaded = make.apply(new ByteBuffer2(out.data).readUnsignedByte((byte) 0));
		// This is the clamp applyDefaults runs at the end of every load.
		clamp.accept(loaded);
		return get.applyAsInt(loaded);
	}

	@Test
	void aTwoStateSwitchKeepsZeroAndOneAndLoadsAnythingElseAsOne() {
		assertEquals(1, new BinarySlot(null).getBinaryIndex(0));
		// Anything other than 0 or 1 loads as the default, 1.
		for (int[] c : new int[][] { { 0, 0 }, { 1, 1 }, { 2, 1 }, { 255, 1 } })
			assertEquals(c[1], saveAndLoad(c[0], v -> new BinarySlot(v, null), s -> s.clampBinary(0),
					s -> s.getBinaryIndex(0)), "saved " + c[0]);
	}

	@Test
	void theVisualToggleKeepsZeroAndOneAndLoadsAnythingElseAsOne() {
		// SaveState.visualState: written through getToggleIndex, clamped by clampToggle
		assertEquals(1, new ToggleSlot(null).getToggleIndex(0));
		for (int[] c : new int[][] { { 0, 0 }, { 1, 1 }, { 2, 1 }, { 255, 1 } })
			assertEquals(c[1], saveAndLoad(c[0], v -> new ToggleSlot(v, null), s -> s.clampToggle(0),
					s -> s.getToggleIndex(0)), "saved " + c[0]);
	}

	@Test
	void aThreeStateLatchKeepsZeroToTwoAndDefaultsToZero() {
		assertEquals(0, new LatchState(null).getValue(0));
		// 3 and above fall back to the default, 0.
		for (int[] c : new int[][] { { 0, 0 }, { 2, 2 }, { 3, 0 }, { 200, 0 } })
			assertEquals(c[1], saveAndLoad(c[0], v -> new LatchState(v, null), s -> s.refresh(0),
					s -> s.getValue(0)), "saved " + c[0]);
	}

	@Test
	void theIdleSettingKeepsZeroToFour() {
		// 5 is just past the range and falls back to 0.
		for (int[] c : new int[][] { { 0, 0 }, { 4, 4 }, { 5, 0 } })
			assertEquals(c[1], saveAndLoad(c[0], v -> new IdleState(v, null), s -> s.normalizeState(0),
					s -> s.getStateValue((byte) 0)), "saved " + c[0]);
	}

	@Test
	void thePhaseSettingKeepsZeroToFiveExceptTwo() {
		// 2 lies inside 0 to 5 but is refused like 6; both load as 0.
		for (int[] c : new int[][] { { 0, 0 }, { 1, 1 }, { 2, 0 }, { 3, 3 }, { 5, 5 }, { 6, 0 } })
			assertEquals(c[1], saveAndLoad(c[0], v -> new PhaseCounter(v, null), s -> s.clampToMax(0),
					s -> s.getOffsetValue(0)), "saved " + c[0]);
	}

	@Test
	void aByteCounterStartsAt127AndKeepsEveryByte() {
		// The default is 127, while every byte 0 to 255 is in range and survives the round trip.
		assertEquals(127, new ClampedCounter(null).getScaledValue(0));
		for (int v : new int[] { 0, 200, 255 })
			assertEquals(v, saveAndLoad(v, x -> new ClampedCounter(x, null), s -> s.clampUpper(0),
					s -> s.getScaledValue(0)), "saved " + v);
	}

	/** Channel.finishAt, as SaveState.writeValue sets a value; the next clamp pass checks it. */
	@Test
	void aSetValueIsTakenUnlessTheSettingSaysItIsDoneAndClampedOnTheNextPass() {
		ClampedCounter counter = new ClampedCounter(null);
		// finishAt takes 300, beyond any byte; only the following clamp pass brings it back to the
		// default 127.
		counter.finishAt(300, (short) 0);
		assertEquals(300, counter.getScaledValue(0));
		counter.clampUpper(0);
		assertEquals(127, counter.getScaledValue(0));
		// Negative values are clamped to the default the same way.
		counter.finishAt(-1, (short) 0);
		counter.clampUpper(0);
		assertEquals(127, counter.getScaledValue(0));
		PhaseCounter phase = new PhaseCounter(null);
		// 4 is in range, so it is taken as is.
		phase.finishAt(4, (short) 0);
		assertEquals(4, phase.getOffsetValue(0));
		LowBoundIndexMode done = new LowBoundIndexMode(null);
		done.finishAt(7, (short) 0);
		// This setting reports itself done, so 7 is not taken and the getter still gives -2.
		assertEquals(-2, done.getScaled(0));
	}
}
