/*
 * Defines nine fixed Tier2 constants holding their id times a constant. Also holds a script-stack
 * operation that reads from LinkUtil.shortTable and a helper that rounds up to a power of two.
 */
package unnamed;

public class Tier2 {

	static final Tier2 MODE_2;
	public static final Tier2 MODE_5;
	public static final Tier2 MODE_4;
	public static final Tier2 MODE_3;
	public static final Tier2 MODE_1;
	static final Tier2 MODE_8;
	static final Tier2 MODE_6;
	static final Tier2 MODE_7;
	static final Tier2 MODE_0 = new Tier2(0);
	final int value;

	static {
		MODE_1 = new Tier2(1);
		MODE_2 = new Tier2(2);
		MODE_3 = new Tier2(3);
		MODE_4 = new Tier2(4);
		MODE_5 = new Tier2(5);
		MODE_6 = new Tier2(6);
		MODE_7 = new Tier2(7);
		MODE_8 = new Tier2(8);
	}

	Tier2(int id) {
		try {
			this.value = id * 684961075;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oj.<init>(" + ')');
		}
	}

	static final void pushNextShortValue(ScriptState state, int unused) {
		try {
			// If the table exists and the descaled counter is below the descaled cacheVersion, the
			// counter is adjusted and the table entry just below it is written as unsigned 16-bit
			// (short -1 becomes 65535). Otherwise -1 is written.
			if (LinkUtil.shortTable != null && -1466196895 * CameraMode.sharedValue < -23014397 * SystemInfo.cacheVersion) {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = LinkUtil.shortTable[(CameraMode.sharedValue -= 1034156127) * -1466196895 - 1] & '\uffff';
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oj.aeg(" + ')');
		}
	}

	// Rounds up to the next power of two.
	public static int nextPowerOfTwo(int value, int unused) {
		try {
			// Decrementing first keeps exact powers unchanged: 16 becomes 15, fills to 15 and
			// returns 16, while 17 becomes 16, fills to 31 and returns 32. 0 returns 0, and inputs
			// above 1073741824 wrap to Integer.MIN_VALUE.
			--value;
			value |= value >>> 1;
			value |= value >>> 2;
			value |= value >>> 4;
			value |= value >>> 8;
			value |= value >>> 16;
			return 1 + value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oj.i(" + ')');
		}
	}
}
