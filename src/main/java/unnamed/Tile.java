/*
 * Animates an int value from a start toward a target over a length of time, and also holds a
 * position vector, a size and an alpha. reset takes a target and a time, captures the current
 * value as the start and stamps the clock. Each later call to advance, step or stepAlt takes off
 * the real time elapsed since the last call and blends the start and target by the fraction of
 * time used. When the time runs out the value lands exactly on the target. The constructor sets
 * current and target to the same base value, so nothing moves until reset is called.
 */
package unnamed;

public class Tile extends Node2 {

	/**
	 * Length of the current transition, in the same clock units as remaining; it is set from the
	 * time argument of reset.
	 */
	int duration;
	/**
	 * Time left in the transition. While it is positive the value is blended; at zero or below the
	 * transition has finished.
	 */
	int remaining;
	int targetValue;
	float alpha;
	public Vector3 track;
	/**
	 * Clock reading at the last reset or step, used to measure the time elapsed between calls.
	 */
	long lastTime;
	int size;
	/**
	 * Value from the constructor; reset falls back to it when it is given a target of -1.
	 */
	int baseValue;
	int startValue;
	/**
	 * Value shown now. Like every int field here it is written and read only through fixed
	 * multipliers, so new accessors must reuse the multipliers already used for that field.
	 */
	int currentValue;

	public void setAlphaWithFlag(float alpha, byte dummy) {
		try {
			this.alpha = alpha;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aft.u(" + ')');
		}
	}

	public final int getTrackHeight(int dummy) {
		try {
			return (int) this.track.y;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aft.s(" + ')');
		}
	}

	public final int getTrackX(int dummy) {
		try {
			return (int) this.track.x;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aft.p(" + ')');
		}
	}

	public void setTrackBounds(int x, int y, int z, int dummy) {
		try {
			this.track.set(x, y, z);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aft.n(" + ')');
		}
	}

	// Moves currentValue from startValue toward targetValue as the remaining time runs out.
	public void advance(int dummy) {
		try {
			// Returns at once when the value already sits at the target, so the clock is not read
			// and lastTime is not refreshed.
			if (this.currentValue * 1623380211 == this.targetValue * -1657860277) {
				return;
			}
			long now = Clock.monotonicTime((byte) -46);
			long elapsed = now - this.lastTime * -8347147201289363909L;
			// Remaining shrinks by the real time since the previous call, so the blend keeps pace
			// with the clock however often this runs.
			this.remaining = (int) ((long) this.remaining - elapsed * 2075575065L);
			if (this.remaining * -275650263 > 0) {
				// The blend factor runs from 0 to 255 as remaining falls from duration to 0. With
				// duration reading 200 and remaining reading 50 it is 255 * 150 / 200 = 191.25.
				// The division only happens while remaining is positive, so a reset with time 0
				// never divides.
				this.currentValue = TileType.blendValues(this.startValue * 674591333, -1657860277 * this.targetValue, 255.0F * ((float) (this.duration * 430359069 - this.remaining * -275650263) / (float) (430359069 * this.duration)), 1990763296) * 1471465531;
			} else {
				// When time runs out the value snaps exactly to the target, which makes the early
				// return fire on later calls.
				this.currentValue = this.targetValue * 998710857;
			}
			this.lastTime = now * 1442656512926599923L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aft.b(" + ')');
		}
	}

	public void reset(int target, int time, int dummy) {
		try {
			// The new transition starts from the current value, so a reset in the middle of a
			// transition continues from the blended value, not the old start.
			this.targetValue = target * -394558877;
			this.startValue = this.currentValue * 1577309303;
			this.duration = time * -1506275275;
			if (-1 == this.targetValue * -1657860277) {
				this.targetValue = this.baseValue * -166043541;
			}
			// Remaining and duration take the same time, so the blend factor starts at 0.
			this.remaining = time * 2075575065;
			this.lastTime = Clock.monotonicTime((byte) 29) * 1442656512926599923L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aft.a(" + ')');
		}
	}

	public int getRemaining(byte dummy) {
		try {
			return this.remaining * -275650263;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aft.k(" + ')');
		}
	}

	public final int getTrackY(byte dummy) {
		try {
			// Reads the z component of the track vector.
			return (int) this.track.z;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aft.i(" + ')');
		}
	}

	public final float getAlpha(byte dummy) {
		try {
			return this.alpha;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aft.c(" + ')');
		}
	}

	public int getTargetValue(int dummy) {
		try {
			return this.targetValue * -1657860277;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aft.x(" + ')');
		}
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public final int getTrackXAlt() {
		return (int) this.track.x;
	}

	public final int getCurrentValue() {
		return 1623380211 * this.currentValue;
	}

	public void setCurrentValue(int value, int dummy) {
		try {
			this.currentValue = 1471465531 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aft.r(" + ')');
		}
	}

	public final float getAlphaValue() {
		return this.alpha;
	}

	public final int getSizeAlt() {
		return this.size * 1446871777;
	}

	public final int getCurrentValueAlt(int dummy) {
		try {
			return 1623380211 * this.currentValue;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aft.f(" + ')');
		}
	}

	public final int getTrackH() {
		return (int) this.track.y;
	}

	public final int getSize(byte dummy) {
		try {
			return this.size * 1446871777;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aft.q(" + ')');
		}
	}

	public final int getTrackHAlt() {
		return (int) this.track.y;
	}

	public final int getTrackHBottom() {
		return (int) this.track.y;
	}

	public final int getSizeB() {
		return this.size * 1446871777;
	}

	public final int getSizeC() {
		return this.size * 1446871777;
	}

	public final int getSizeD() {
		return this.size * 1446871777;
	}

	public final int getCurrentValueB() {
		return 1623380211 * this.currentValue;
	}

	public final int getSizeE() {
		return this.size * 1446871777;
	}

	public final int getCurrentValueC() {
		return 1623380211 * this.currentValue;
	}

	public int getTargetValueAlt() {
		return -1657860277 * this.targetValue;
	}

	public final int getSizeF() {
		return this.size * 1446871777;
	}

	public void step() {
		// Same time-based stepping as advance. reset must have run first so that lastTime and
		// duration describe the current transition.
		if (this.currentValue * 1623380211 == this.targetValue * -1657860277) {
			return;
		}
		long now = Clock.monotonicTime((byte) -32);
		long elapsed = now - this.lastTime * -8347147201289363909L;
		this.remaining = (int) ((long) this.remaining - elapsed * 2075575065L);
		if (this.remaining * -275650263 > 0) {
			this.currentValue = TileType.blendValues(this.startValue * 674591333, -1657860277 * this.targetValue, 255.0F * ((float) (this.duration * 430359069 - this.remaining * -275650263) / (float) (430359069 * this.duration)), 1548674409) * 1471465531;
		} else {
			this.currentValue = this.targetValue * 998710857;
		}
		this.lastTime = now * 1442656512926599923L;
	}

	public void setAlphaLevel(float alpha) {
		this.alpha = alpha;
	}

	public void setAlphaAmount(float alpha) {
		this.alpha = alpha;
	}

	public int getRemainingAlt() {
		return this.remaining * -275650263;
	}

	public void setCurrentA(int value) {
		this.currentValue = 1471465531 * value;
	}

	public void setCurrentB(int value) {
		this.currentValue = 1471465531 * value;
	}

	public void stepAlt() {
		if (this.currentValue * 1623380211 == this.targetValue * -1657860277) {
			return;
		}
		long now = Clock.monotonicTime((byte) -8);
		long elapsed = now - this.lastTime * -8347147201289363909L;
		this.remaining = (int) ((long) this.remaining - elapsed * 2075575065L);
		if (this.remaining * -275650263 > 0) {
			this.currentValue = TileType.blendValues(this.startValue * 674591333, -1657860277 * this.targetValue, 255.0F * ((float) (this.duration * 430359069 - this.remaining * -275650263) / (float) (430359069 * this.duration)), -788130628) * 1471465531;
		} else {
			this.currentValue = this.targetValue * 998710857;
		}
		this.lastTime = now * 1442656512926599923L;
	}

	Tile(int x, int y, int z, int size, int baseValue, float alpha) {
		try {
			// Current and target both start from baseValue, so advance and step do nothing until
			// reset gives a new target.
			this.track = new Vector3();
			this.track.set(x, y, z);
			this.size = size * 1438073121;
			this.baseValue = baseValue * 1848214505;
			this.currentValue = this.baseValue * -968947581;
			this.targetValue = this.baseValue * -166043541;
			this.alpha = alpha;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aft.<init>(" + ')');
		}
	}

	public final float getAlphaRaw() {
		return this.alpha;
	}

	public void setAlphaFast(float alpha) {
		this.alpha = alpha;
	}

	public void setTrackA(int x, int y, int z) {
		this.track.set(x, y, z);
	}

	public void setTrackB(int x, int y, int z) {
		this.track.set(x, y, z);
	}
}
