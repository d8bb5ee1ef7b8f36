/*
 * Defines six fixed camera-mode constants, each holding a scaled level, plus static helpers that
 * sit beside them. The three Valued accessors return the same product of level and one constant.
 * Four static methods hand out the constants in one fixed order. findByValue scans the Alignment
 * table, isTimerReady inspects the client's first menu entry, and setCameraFov turns three popped
 * script ints into an angle pair for the shared pool.
 */
package unnamed;

public class CameraMode implements Valued {
	public static int sharedValue;
	static final CameraMode ALPHA = new CameraMode(0);
	static final CameraMode BETA = new CameraMode(1);
	static final CameraMode GAMMA = new CameraMode(2);
	static final CameraMode DELTA = new CameraMode(3);
	static final CameraMode EPSILON = new CameraMode(4);
	static final CameraMode ZETA = new CameraMode(5);
	final int level;

	@Override
	public int getIndex(byte i) {
		try {
			return level * -1951214781;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("sm.s(").append(')')
									.toString());
		}
	}

	@Override
	public int getId() {
		return level * -1951214781;
	}

	/**
	 * Each call builds a fresh array, so a caller may reorder or overwrite it without affecting
	 * other callers. The order DELTA, BETA, EPSILON, ZETA, ALPHA, GAMMA is not declaration order,
	 * and getAllValues, listValues and copyValues use the same order.
	 */
	public static CameraMode[] getValues() {
		return (new CameraMode[]
					{ DELTA, BETA, EPSILON, ZETA, ALPHA, GAMMA });
	}

	@Override
	public int getCode() {
		return level * -1951214781;
	}

	public static CameraMode[] getAllValues() {
		return (new CameraMode[]
					{ DELTA, BETA, EPSILON, ZETA, ALPHA, GAMMA });
	}

	CameraMode(int i) {
		try {
			level = i * 983093611;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("sm.<init>(").append(')')
									.toString());
		}
	}

	public static CameraMode[] listValues() {
		return (new CameraMode[]
					{ DELTA, BETA, EPSILON, ZETA, ALPHA, GAMMA });
	}

	public static CameraMode[] copyValues() {
		return (new CameraMode[]
					{ DELTA, BETA, EPSILON, ZETA, ALPHA, GAMMA });
	}

	public static Alignment findByValue(int value, int i) {
		try {
			// Linear scan that returns the first Alignment whose scaled code equals value, or null
			// when none matches or the table is empty.
			Alignment[] alignments = ScriptUtil2.getAlignments((byte) -15);
			for (int index = 0; index < alignments.length; index++) {
				Alignment alignment = alignments[index];
				if (value == -1910073325 * alignment.code) {
					return alignment;
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
								new StringBuilder().append("sm.s(").append(')')
											.toString());
		}
	}

	/**
	 * False without a first menu entry. An opcode of 2000 or more is lowered once per call before
	 * the test, and only an exact 1007 returns true.
	 */
	static boolean isTimerReady(int i) {
		try {
			if (null == client.primaryEntry) {
				return false;
			}
			int opcode = -427411413 * client.primaryEntry.flags;
			// For example, a flags product of 3007 becomes 1007 and returns true, while 4007 only
			// drops to 2007 and returns false.
			if (opcode >= 2000) {
				opcode -= 2000;
			}
			if (1007 == opcode) {
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("sm.x(").append(')')
									.toString());
		}
	}

	static final void setCameraFov(ScriptState state, int i)
				throws FrameReadException {
		try {
			// Pops three ints: horizontal is the deepest, vertical is above it and distance is the
			// one pushed last.
			state.size -= 1159615465;
			int horizontal = state.indices[state.size * 1560878347];
			int vertical = state.indices[state.size * 1560878347 + 1];
			int distance = state.indices[2 + 1560878347 * state.size];
			// Each angle is 2·atan(half extent / distance) in radians; horizontal 2 over distance
			// 1 gives 2·atan(1), about 1.571. The division is done in float, so a positive extent
			// over distance 0 gives an angle of π rather than an exception.
			float halfAngleHorizontal = (float) (2.0
						* Math.atan((horizontal / 2.0f) / distance));
			float halfAngleVertical
						= (float) (2.0 * (Math.atan(((vertical / 2.0f)
										/ distance))));
			UiRoot.sharedPool.setAnglePairChecked(halfAngleHorizontal, halfAngleVertical,
						(byte) -103);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("sm.akc(").append(')')
									.toString());
		}
	}
}
