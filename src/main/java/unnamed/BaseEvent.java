package unnamed;

public abstract class BaseEvent extends Node2 {
	/**
	 * Values do not follow declaration order: MODE_CLAMPED is 6, above MODE_INDEXED's 5.
	 */
	public static final int MODE_UNSET = -1;
	public static final int MODE_NONE = 0;
	public static final int MODE_CLAMPED = 6;
	static final int MODE_SHORT = 1;
	public static final int MODE_LINEAR = 2;
	static final int MODE_PACKED = 3;
	static final int MODE_DIRECT = 4;
	static final int MODE_INDEXED = 5;

	public abstract int getWidth(int i);

	public abstract int getCount();

	public abstract void writeByte(byte value);

	public abstract int readByte(byte width);

	public abstract int getLimit();

	public abstract int getStride();

	BaseEvent() {
		// The try block is empty, so the wrapper here never runs.
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "agn.<init>(" + ')');
		}
	}

	public abstract void reset();

	public abstract int getOffset();

	public abstract int getCapacity();

	public abstract int indexOf(byte kind);

	public abstract int getLength();

	public abstract long readLong(byte width);

	public abstract long position();

	public abstract int scaleIndex(int i);

	/**
	 * Modes 0, 1 and 2 return true; -1 and 3 to 6 return false. isSupportedMode below gives the
	 * same answer for every mode.
	 */
	public static boolean isLinearMode(int mode) {
		return 0 == mode || mode == MODE_SHORT || mode == MODE_LINEAR;
	}

	public static boolean isSupportedMode(int mode) {
		return MODE_NONE == mode || mode == MODE_SHORT || mode == MODE_LINEAR;
	}

	public abstract int getFlags();
}
